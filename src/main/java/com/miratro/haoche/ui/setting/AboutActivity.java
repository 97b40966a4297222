/*
 * Shows the app version and, when AppConfig.modeSettingEnabled is set, turns every third tap on
 * the icon into a single-choice dialog of three server modes. The dialog preselects the mode
 * stored in DataCache under "mode", or AppConfig.serverMode when the stored value is "-1". It
 * hands that value to ModeDialogListener, which acts only when a different item is picked.
 */
package com.miratro.haoche.ui.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.ScreenUtils;
import com.miratro.haoche.ui.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Counts icon taps toward the mode dialog and is reset to 0 when it reaches 3, so taps four to
     * six open the dialog again; a recreated activity starts counting from 0.
     */
    private int clickCount ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_success);
		setBannerWithText("关 于", null, this);
		findViewById(R.id.icon).setOnClickListener(this);
		((TextView)findViewById(R.id.version)).setText("android " + AppUtils.getVersionName(this));
	}
	
	@Override
	public void onClick(View v) {
		// Taps that ScreenUtils.isFastClick rejects return here, before the switch, so they never
		// add to clickCount.
		if(ScreenUtils.isFastClick()){
			return ;
		}
		switch(v.getId()){
			case R.id.banner_back:
                onBackPressed();
				break ;

            case R.id.icon:
                // three taps on the icon open the server mode chooser
                if(AppConfig.modeSettingEnabled){
                    clickCount++;
                    if(clickCount==3){
                        clickCount=0;

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);

                        String modeValue = DataCache.getInstance().getString(false, "mode", "-1");
                        // The default "-1" means no mode was ever stored, so the index comes from
                        // AppConfig.serverMode instead; e.g. serverMode 2 preselects the third
                        // item.
                        if(Integer.parseInt(modeValue) == -1){
                            modeValue = AppConfig.serverMode +"";
                        }
                        // Items are indexed 0 to 2, and the same modeValue string is both the
                        // checked index and what ModeDialogListener compares the pick against.
                        builder.setSingleChoiceItems(new String[]{"开发", "测试", "生产"}, Integer.parseInt(modeValue), new ModeDialogListener(this, modeValue));
                        builder.setCancelable(true);
                        builder.create().show();
                    }
                }
                break;
		}
	}

}
