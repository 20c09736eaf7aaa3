/*
 * Lets the user pick the location source from a radio group, writes the choice straight into
 * MyLocation.provider and closes.
 */
package philip.example.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SelProvider extends Activity implements RadioGroup.OnCheckedChangeListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sel_provider);
        RadioGroup aGroup = findViewById(R.id.radioGroup1) ;
        for (int i=0;i<aGroup.getChildCount();i++) {
            // Each child's tag is its index, which is the value stored as provider, so the order
            // of the buttons in the layout decides which one means GPS (0).
            aGroup.getChildAt(i).setTag(Integer.valueOf(i));
            if (MyLocation.provider == i)
                 ((RadioButton) aGroup.getChildAt(i)) .setChecked(true);
        }
        aGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = findViewById(checkedId);
        // The index is both returned as the result code and stored statically. Finishing at once
        // means a single tap both selects and closes.
        setResult((Integer) rb.getTag());
        MyLocation.provider =  (Integer)rb.getTag() ;
        finish();
    }

}
