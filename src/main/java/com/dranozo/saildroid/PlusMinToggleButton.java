/*
 * Button that switches between a plus and a minus label on each tap, keeping the sign as an int
 * state of 1 or -1.
 */
package com.dranozo.saildroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlusMinToggleButton extends androidx.appcompat.widget.AppCompatButton
	implements android.view.View.OnClickListener {
	int state;
	String plusText = "+";
	String minusText = "-";
	
    private void init()
    {
        setState(1);
        setOnClickListener(this);
    }

    public void setLabels(String plus, String minus) {
    	plusText = plus;
    	minusText = minus;
    	setText(this.state == 1 ? plusText : minusText);
    }
    
    public void setState(double crs) {
		// Zero and positive values give 1; for example, -0.5 gives -1 and shows the minus label.
		setState(crs >= 0 ? 1 : -1);
    }


	public void setState(float crs) {
		setState(crs >= 0 ? 1 : -1);
    }


    public void setState(int state) {
		this.state = state;
		

		// Any state other than exactly 1 shows the minus label.
		this.setText(state == 1 ? plusText : minusText);
    }

	public PlusMinToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

    private void toggle() {
    	// Any state other than -1, including 0, toggles to -1.
    	this.setState(this.state == -1 ? 1 : -1);
    }

    public int getState() {
		return state;
	}

	@Override
	public void onClick(View v) {
		toggle();
	}
	
}
