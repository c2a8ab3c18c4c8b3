/*
 * Screen that can be reached through the ARouter path /question/index. When created, it only
 * inflates the question_test layout.
 */
package com.cyvitec.tiku.question;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/question/index")
public class QuestionModuleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_test);
    }
}
