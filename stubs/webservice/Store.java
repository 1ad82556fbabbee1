/*
 * Stand-in for the app's web service (stubs/): the in-memory tables behind StubServer, loaded
 * from the seed file. A row is a map from column to text; columns are named as the app's JSON
 * keys, so a row can be sent back as it is.
 *
 * Seeded tables: employees, doctors, programs, program_options, questions, options (see
 * seed.txt). Tables that the screens fill start empty and are created on first insert (the first
 * column is the id that insert assigns):
 *   camp_plans       camp_planningId, EmployeeCode, DoctorName, ffr_msl_no, Speciality, camp_date, camp_place
 *   ninetoele_plans  ninetoele_id, EmployeeCode, DoctorName, ffr_msl_no, Speciality, camp_date, camp_place
 *   allergy_plans    Allergyclinic_id, EmployeeCode, DoctorName, ffr_msl_no, Speciality, Allergyclinic_date
 *   asthma_plans     Ast_copd_Id, EmployeeCode, DoctorName, ffr_msl_no, Speciality, Ast_copd_clinic_date
 *   camp_impl        camp_implement_ID, camp_planningId, EmployeeCode, DoctorName, PatientName, MobileNo,
 *                    spiro_done, TornetiaBrandPrescription, isActive
 *   ninetoele_impl   ninetoele_implement_Id, ninetoele_id, EmployeeCode, PatientName, MobileNo,
 *                    spiro_done, TornetiaBrandPrescription, isActive
 *   allergy_impl     allergy_implement_Id, Allergyclinic_id, EmployeeCode, DoctorName, PatientName,
 *                    MobileNo, Nasa_lInspirator_check, TornetiaBrandPrescription, isActive
 *   asthma_impl      Asth_copd_implement_Id, Ast_copd_Id, EmployeeCode, DoctorName, PatientName,
 *                    MobileNo, spiro_done, TornetiaBrandPrescription, isActive
 *   camp_reports, ninetoele_reports, allergy_reports, asthma_reports: report_id, the plan's id
 *                    column as above, then the fields posted
 *   campaign_plans   campaign_imp_doctordataID, EmployeeCode, CampaignImpl_ProgramID, DoctorName,
 *                    FFR_MSL_NO, Speciality, prog_opt_name, CampaignPlanDate, ImplementedDate
 *                    ("" until the plan is carried out)
 *   quiz_answers     quiz_answer_id, EmployeeCode, Question_Id, Answer_Id, Right_Ans_Id
 *   ezicas_answers   ezicas_answer_id, EmployeeCode, DoctorName, Question_Id, Answer_Id, Right_Ans_Id
 *   chemist_pobs: see the endpoint class
 * Implementation rows are stored with isActive "0"; sending the plan's report sets isActive "1"
 * on that plan's rows.
 * Dates are kept as yyyy-MM-dd.
 */
package webservice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

	/**
	 * Reads the seed file: "[table]" starts a table, its next line names the columns separated
	 * by "|", and each following line is a row; blank lines and lines starting with "#" are
	 * skipped.
	 */
	public static Store load(Path seed) throws IOException {
		Store store = new Store();
		String table = null;
		String[] columns = null;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			if (line.startsWith("[")) {
				table = line.substring(1, line.length() - 1);
				columns = null;
			} else if (columns == null) {
				columns = line.split("\\|", -1);
			} else {
				String[] values = line.split("\\|", -1);
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 0; i < columns.length; i++)
					row.put(columns[i], i < values.length ? values[i] : "");
				store.rows(table).add(row);
			}
		}
		return store;
	}

	public List<Map<String, String>> rows(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<>());
	}

	public List<Map<String, String>> where(String table, Predicate<Map<String, String>> test) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> row : rows(table))
			if (test.test(row))
				found.add(row);
		return found;
	}

	/** Rows whose column holds exactly the value. */
	public List<Map<String, String>> where(String table, String column, String value) {
		return where(table, row -> value != null && value.equals(row.get(column)));
	}

	public Map<String, String> first(String table, String column, String value) {
		List<Map<String, String>> found = where(table, column, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds the row under the next free number in idColumn for that table, and returns it. */
	public Map<String, String> insert(String table, String idColumn, Map<String, String> row) {
		int id = 0;
		for (Map<String, String> r : rows(table))
			id = Math.max(id, Integer.parseInt(r.get(idColumn)));
		Map<String, String> stored = new LinkedHashMap<>();
		stored.put(idColumn, String.valueOf(id + 1));
		stored.putAll(row);
		rows(table).add(stored);
		return stored;
	}
}
