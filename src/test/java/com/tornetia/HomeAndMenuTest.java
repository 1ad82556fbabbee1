/*
 * Checks the home screen's buttons and the menu activities, each of which shows one fragment
 * screen beside a slide-out list menu inside a MainLayout. pick opens the menu with its button,
 * clicks a row through the list's adapter, waits in settle until loading dialogs close, and checks
 * that the menu has shut again. signOut picks the last row. The tests rely on the rows of
 * menu_items1 lining up with ROW_SCREENS by position, with Sign Out as the one extra row at the
 * end. Recreating an activity through its controller must leave exactly one view in the fragment
 * container, and it must be the screen last shown.
 */
package com.tornetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeAndMenuTest extends AppTestSupport {

	/** Screens of the menu rows, in menu_items1's order (Sign Out last, no screen). */
	private static final List<Class<?>> ROW_SCREENS = Arrays.asList(CampPlanning.class, DoctorList.class,
			ViewCampPlanning.class, CampaignProgPlanningModule.class, CampaignImplementation.class,
			SalesEmployeeData.class, DashBoard.class, ChemistPOBs.class);

	/** Waits until no ProgressDialog of a screen's loading task is showing. */
	private static void settle() {
		// getShownDialogs lists every dialog shown so far, so only a ProgressDialog that is still
		// showing holds up the wait.
		waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	private static String started(Activity activity) {
		// Takes the next started intent off the activity's queue, so two calls in a row see two
		// different starts.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Picks Sign Out: the login screen starts in a new task that clears the signed-in screens. */
	private static void signOut(Activity activity) {
		// Sign Out is the last index of menu_items1; the index comes from the resource, so rows
		// added before it do not shift it.
		pick(activity, activity.getResources().getStringArray(R.array.menu_items1).length - 1);
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Masking with both flags checks that both are set while allowing other flags as well.
		int clears = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(clears, login.getFlags() & clears);
	}

	private static MainLayout menuLayout(Activity activity) {
		// The MainLayout is the first child of the content view, and its own first child is the
		// menu list that pick clicks.
		return (MainLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Opens the menu with its button, picks the row and lets the fragment settle. */
	private static void pick(Activity activity, int row) {
		click(activity, R.id.button_menu);
		assertTrue(menuLayout(activity).isMenuShown());
		ListView list = (ListView) menuLayout(activity).getChildAt(0);
		// performItemClick with a row view built by the adapter calls the list's item listener as
		// a tap on that row would.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		settle();
		assertFalse(menuLayout(activity).isMenuShown());
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		signIn("EMP01");
		// Cleared so the next assertion shows that building ListHome sets the code again from the
		// sign-in.
		Constant.Employee_Code = "";
		ListHome home = Robolectric.buildActivity(ListHome.class).setup().get();
		assertEquals("EMP01", Constant.Employee_Code);
		// Pairs of a button id and the screen it must start; started consumes each intent, so each
		// loop pass checks only its own button's start.
		Object[][] buttons = { { R.id.btn_camp_clinicplanning, MenuCampPlanning.class },
				{ R.id.button_doctor, MenuDoctorList.class }, { R.id.btn_chemistPOBs, MenuChemistPOBs.class },
				{ R.id.btn_campimplementation, MenuCampImplementation.class },
				{ R.id.btn_campaign_planning, MenuCampaignPlanning.class },
				{ R.id.btn_campaign_implementation, MenuCampaignImplementation.class },
				{ R.id.btn_sales_employee_data, MenuSalesEmployeeData.class },
				{ R.id.btn_Dashboard, MenuDashboard.class }, { R.id.btn_quiz_module, QuizStartPage.class },
				{ R.id.btn_Ezicasquiz_module, StartEzicasQuiz.class } };
		for (Object[] b : buttons) {
			click(home, (Integer) b[0]);
			assertEquals(((Class<?>) b[1]).getName(), started(home));
		}
	}

	@Test
	public void sideMenuShowsRowsSwapsScreensAndSignsOut() {
		signIn("EMP01");
		// The controller is kept so the same activity can be recreated later.
		ActivityController<MenuCampImplementation> controller = Robolectric.buildActivity(MenuCampImplementation.class).setup();
		MenuCampImplementation menu = controller.get();
		settle();
		MainLayout layout = menuLayout(menu);
		assertFalse(layout.isMenuShown());
		// The menu button toggles the menu open and then shut.
		click(menu, R.id.button_menu);
		assertTrue(layout.isMenuShown());
		click(menu, R.id.button_menu);
		assertFalse(layout.isMenuShown());

		ListView list = (ListView) layout.getChildAt(0);
		String[] labels = menu.getResources().getStringArray(R.array.menu_items1);
		// One row per label, Sign Out included.
		assertEquals(labels.length, list.getAdapter().getCount());
		for (int i = 0; i < labels.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(labels[i], text(row, R.id.menu_row_label));
			ImageView icon = (ImageView) row.findViewById(R.id.menu_row_icon);
			// Each row's icon must be made from the drawable at the same index of imgid.
			assertEquals(menu.imgid[i].intValue(), shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		// Each row must put its screen into the container and its label into the title view.
		for (int i = 0; i < ROW_SCREENS.size(); i++) {
			pick(menu, i);
			assertEquals(ROW_SCREENS.get(i), shown(menu, R.id.menu_campimplementation_fragment22).getClass());
			assertEquals(labels[i], text(layout, R.id.activity_main_content_title22));
		}
		Fragment current = shown(menu, R.id.menu_campimplementation_fragment22);
		// ChemistPOBs is already shown; picking its row again must keep that very fragment
		// instance instead of replacing it.
		pick(menu, ROW_SCREENS.size() - 1);
		assertSame(current, shown(menu, R.id.menu_campimplementation_fragment22));

		signOut(menu);
		// Sign-out starts login but leaves this activity's fragment untouched.
		assertSame(current, shown(menu, R.id.menu_campimplementation_fragment22));

		// Recreated (rotated), it keeps the picked screen alone and its title.
		menu = controller.recreate().get();
		settle();
		assertEquals(1, ((ViewGroup) menu.findViewById(R.id.menu_campimplementation_fragment22)).getChildCount());
		// ChemistPOBs was the last pick, so it and its label must come back, not the activity's
		// first screen.
		assertEquals(ChemistPOBs.class, shown(menu, R.id.menu_campimplementation_fragment22).getClass());
		assertEquals("Chemist POBs", text(menuLayout(menu), R.id.activity_main_content_title22));
	}

	private static Fragment shown(Activity activity, int container) {
		// Returns the fragment the support fragment manager holds in that container.
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
	}

	@Test
	public void everyMenuActivityOpensOnOneScreenAlsoWhenRecreatedHomeOpensListHomeAndSignOutClears() {
		signIn("EMP01");
		// Each entry gives the menu activity, its fragment container id, its title view id and the
		// first screen it shows; screens not in the side menu add the title they must show.
		Object[][] screens = {
				{ MainMenuActivity.class, R.id.activity_main_content_fragment2, R.id.activity_main_content_title2, CampPlanning.class },
				{ MenuCampPlanning.class, R.id.menu_campplanning_fragment_camp, R.id.activity_main_content_title_camp, CampPlanning.class },
				{ MenuDoctorList.class, R.id.menu_doctorlist_fragment13, R.id.activity_main_content_title13, DoctorList.class },
				{ MenuCampImplementation.class, R.id.menu_campimplementation_fragment22, R.id.activity_main_content_title22, ViewCampPlanning.class },
				{ MenuCampaignPlanning.class, R.id.menu_campaignplanning_fragment14, R.id.activity_main_content_title14, CampaignProgPlanningModule.class },
				{ MenuCampaignImplementation.class, R.id.menu_campaignimplementation_fragment5, R.id.activity_main_content_title5, CampaignImplementation.class },
				{ MenuSalesEmployeeData.class, R.id.menu_salesemployeedata_fragment16, R.id.activity_main_content_title16, SalesEmployeeData.class },
				{ MenuDashboard.class, R.id.menu_dashboard_fragment17, R.id.activity_main_content_title17, DashBoard.class },
				{ MenuChemistPOBs.class, R.id.menu_fragment_chemistpobs, R.id.activity_main_content_title_chemistpobs, ChemistPOBs.class },
				{ Menu9to11ClinicPlanning.class, R.id.menu_9to11planning_fragment5, R.id.activity_main_content_title21, Nine9to11ClinicPlanning.class, "9 to 11 Clinic Planning" },
				{ Menu9to11ClinicImplementation.class, R.id.menu_9to11implementation_fragment, R.id.activity_main_content_title24, View9to11ClinicPlanning.class, "9 to 11 Clinic Implementation" },
				{ MenuAllergyPlanning.class, R.id.menu_allergyplanning_fragment4, R.id.activity_main_content_title4, AllergyModulePlanning.class, "Allergy Clinic Planning" },
				{ MenuAllergyImplementation.class, R.id.menu_allergyimplementation_fragment3, R.id.activity_main_content_title3, ViewAllergyPlanning.class, "Allergy Clinic Implementation" },
				{ MenuAshthamaCopdPlanning.class, R.id.menu_ashthamaplanning_fragment11, R.id.activity_main_content_title11, AshthamaModulePlanning.class, "AsthmaCOPD Clinic Planning" },
				{ MenuAshthamaCopdImplementation.class, R.id.menu_ashthamacopdimplementation_fragment10, R.id.activity_main_content_title10, ViewAshthamaPlanning.class, "AsthmaCOPD Clinic Implementation" } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
			Activity menu = controller.get();
			settle();
			int container = (Integer) s[1];
			Fragment first = shown(menu, container);
			assertEquals(s[3], first.getClass());
			// The index is -1 for a screen missing from ROW_SCREENS; such a screen takes its title
			// from the fifth entry and skips the repeat pick.
			int row = ROW_SCREENS.indexOf(s[3]);
			// A screen of the menu has its label as title, so picking it again keeps it.
			String title = row < 0 ? (String) s[4] : menu.getResources().getStringArray(R.array.menu_items1)[row];
			assertEquals(title, text(menu.getWindow().getDecorView(), (Integer) s[2]));
			if (row >= 0) {
				pick(menu, row);
				assertSame(first, shown(menu, container));
			}
			// The home button must start ListHome from every menu activity.
			click(menu, R.id.btn_home);
			assertEquals(ListHome.class.getName(), started(menu));

			menu = controller.recreate().get();
			settle();
			// After recreation the container must hold the restored screen alone, not a second
			// copy on top of it.
			assertEquals(1, ((ViewGroup) menu.findViewById(container)).getChildCount());
			assertEquals(s[3], shown(menu, container).getClass());
			signOut(menu);
		}
	}

	@Test
	public void employeeListHoldsTheOwnCodeThenTheTeam() {
		signIn("MGR01");
		Activity menu = Robolectric.buildActivity(MenuSalesEmployeeData.class).setup().get();
		settle();
		Spinner codes = (Spinner) menu.findViewById(R.id.spin_Sales_Employeecode);
		// The codes arrive through a load, so the test waits for exactly five items before reading
		// them.
		waitFor(() -> codes.getAdapter() != null && codes.getAdapter().getCount() == 5);
		String[] shown = new String[5];
		for (int i = 0; i < 5; i++)
			shown[i] = codes.getAdapter().getItem(i).toString();
		// SELECT comes first, then the manager's own code, then the three team members' codes.
		assertEquals(Arrays.asList("SELECT", "MGR01", "EMP01", "EMP02", "NEW01"), Arrays.asList(shown));
	}
}
