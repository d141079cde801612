/*
 * Shows the outcome of a share: it reads the int extra "ret" from the starting intent, with 0 when
 * the extra is missing, and shows the success text for 0 and the failure text for any other value.
 */
package com.zalmevik.hitv.hisdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zalmevik.hitv.service.R;

public class ShareResultActivity extends Activity{
	private int result;
	private TextView ret_t;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareresult);
        Intent intent  = getIntent();
        result = intent.getIntExtra("ret", 0);
        ret_t = (TextView)findViewById(R.id.share_ret);
        if (result==0){
        	ret_t.setText(R.string.sharesucess);
        }else{
        	ret_t.setText(R.string.sharefaild);
        }
    }

}
