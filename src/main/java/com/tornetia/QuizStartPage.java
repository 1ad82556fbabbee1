/*
 * Entry screen for the quiz: Start opens QuizActivity and Quit goes to ListHome.
 */
package com.tornetia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class QuizStartPage extends Activity {

    Button startquiz;
    Button quitquiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quizstartpage);

        startquiz=(Button)findViewById(R.id.btn_start_quiz);
        quitquiz=(Button)findViewById(R.id.btn_quit_quiz);

        startquiz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i1 = new Intent( QuizStartPage.this,QuizActivity.class);
                startActivity(i1);
                // Removes this page from the back stack once the quiz starts.
                finish();
            }
        });

        quitquiz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i1 = new Intent( QuizStartPage.this,ListHome.class);
                // This page is not finished, so it stays beneath ListHome.
                startActivity(i1);
            }
        });
    }
}
