/*
 * Shows the contract text in a dialog, taken from a raw resource: the Chinese text when the
 * default locale's language is "zh", otherwise the English one. The bytes are decoded as GBK and
 * the button dismisses the dialog.
 */
package com.zalmevik.hitv.service.aaa.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalmevik.hitv.service.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.util.EncodingUtils;

public class ContractDialog extends Dialog implements android.view.View.OnClickListener{

	private String languageTag ="zh";
	public ContractDialog(Context context) {
		super(context, R.style.mydialog);
		setContentView(R.layout.contract_dialog);
		TextView content=(TextView)findViewById(R.id.contractContainer);
		InputStream is;
		languageTag = Locale.getDefault().getLanguage().trim();
		try {
			// The match is exact, so a language such as "en" or "ja" gets contract_en.
			if(languageTag.equals("zh")){
			  is = context.getResources().openRawResource(R.raw.contract);
			}else {
			  is = context.getResources().openRawResource(R.raw.contract_en);
			}
			int lenght = is.available();  
			byte[] buffer = new byte[lenght];  
			is.read(buffer);  
			content.setText(EncodingUtils.getString(buffer, "GBK"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		Button contratBtn=(Button)findViewById(R.id.contractbutton);	
		contratBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		
	}
	

}
