package com.obrovel.earthviewpro;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

public class MainActivity extends FragmentActivity {
	
	/**
	 * Every press after the second shows the dialog, until MainDismissListener (Cancel) resets it.
	 */
	int backPressCount = 0;
	Dialog exitDialog;


	/**
	 * Handle behavior for back press:
	 * reloads the top folder list and shows the exit dialog
	 * after more than two presses
	 * */
	private void handleBackPress() {
		try {
			
			// Back first returns to the top-level list. If FragFolder has not set folderFragment,
			// the catch skips the count increase.
			AppConfig.folderFragment.search("");
			backPressCount = backPressCount + 1;
			// Presses 1 and 2 only reload the list; the third and later show the exit dialog.
			if (backPressCount > 2) {
				exitDialog.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Checks the network, creates the data directory, builds the exit dialog
	 * and sets the main layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		// Without a network the activity ends before any layout is set.
		if (AppUtils.isNetworkAvailable(this)!= true) {
			
			AppUtils.showCustomToast(this, this, this.getString(R.string.nonet));
			finish();
		} else {
				File dataDir = new File(AppConfig.dataDir);
				if (!dataDir.exists()) {
					try{
						new File(AppConfig.dataDir).mkdirs();
					} catch (Exception e) {
						AppUtils.showCustomToast(this, this, this.getString(R.string.nocard));
						finish();
					}
				}
				exitDialog = new Dialog(this);
				exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.diag_enter2);
				TextView txt = (TextView) exitDialog.findViewById(R.id.txt);
				txt.setText(this.getString(R.string.exit_app));
				Button btn1 = (Button) exitDialog.findViewById(R.id.btn1);
				btn1.setText(this.getString(R.string.cancel));
				btn1.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.cancel, 0, 0 );
				btn1.setOnClickListener(new MainDismissListener(this));
				Button btn2 = (Button) exitDialog.findViewById(R.id.btn2);
				btn2.setText(this.getString(R.string.exit));
				btn2.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.save, 0, 0 );
				btn2.setOnClickListener(new MainExitListener(this));
		        setContentView(R.layout.main_activity);
		}

	} 

	  

	/** 
	 * Handles a first back key press itself; other keys go to the default handling
	 * **/
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first event of a held back key is consumed; repeats go to the default
			// handling.
			if (event.getRepeatCount() == 0) {
				handleBackPress();
				return true;
			} else {
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	};
	
	 
	@Override
	protected void onResume() {
		super.onResume();
	}
 

}
