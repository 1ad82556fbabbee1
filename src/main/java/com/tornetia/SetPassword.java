/*
 * Lets a user set a password for the employee code passed in the EmployeeCode extra, which is
 * shown in a label. Submitting a non-empty password runs a background task that posts the code and
 * password to UpdatePassword.php. The button turns red and a blocking dialog shows while the
 * request runs. A 200 response opens LoginActivity; anything else shows an error toast.
 */
package com.tornetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SetPassword extends Activity {

    EditText updpassword;
    Button submit;
    TextView employeecode;
    String stremployee_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword);
        updpassword = (EditText) findViewById(R.id.et_upd_password);
        employeecode = (TextView) findViewById(R.id.txt_employeecode);
        submit = (Button) findViewById(R.id.btn_update_password);

        Bundle b = getIntent().getExtras();
        // Without extras the field stays null and the label shows empty text. senddata then posts
        // an empty code, since it reads the label rather than this field.
        if (b != null) {
            stremployee_code = b.getString("EmployeeCode");
        }

        employeecode.setText(stremployee_code);

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only an exactly empty field is rejected; a password of spaces passes.
                if (!updpassword.getText().toString().equals(""))
                {
                    new JSONAsyncTask().execute();
                } else {
                    Toast.makeText(SetPassword.this, "Please Enter Your Password.", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Runs on the task's background thread and returns true only when the server answers 200.
     * Protocol and I/O errors return false, as do API levels up to Gingerbread, where no request
     * is made.
     */
    public boolean senddata()
    {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(Constant.APILinkURL + "UpdatePassword.php");
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
                // The code comes from the label filled in onCreate.
                nameValuePairs.add(new BasicNameValuePair("EmployeeCode", employeecode.getText().toString()));
                nameValuePairs.add(new BasicNameValuePair("Password", updpassword.getText().toString()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                return httpclient.execute(httppost).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            } finally {
                // Runs on every path, including after the status check has produced the return
                // value.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return false;
    }
    class JSONAsyncTask extends
            AsyncTask<String, Void, Boolean> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Red marks a request in progress; onPostExecute restores the button's drawable.
            submit.setBackgroundColor(Color.RED);
            dialog = new ProgressDialog(SetPassword.this);
            dialog.setMessage("Loading, please wait");
            dialog.setTitle("Connecting.....");
            dialog.show();
            dialog.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {

                return senddata();

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            return false;
        }

        protected void onPostExecute(Boolean result) {
            dialog.cancel();
            submit.setBackgroundResource(R.drawable.buttondesign);
            if (!result) {
                Toast.makeText(SetPassword.this, "Unable to send data to server", Toast.LENGTH_LONG).show();
                return;
            }
            // SetPassword is not finished, so it stays below the login screen.
            Intent i = new Intent(SetPassword.this, LoginActivity.class);
            startActivity(i);
        }


    }
}
