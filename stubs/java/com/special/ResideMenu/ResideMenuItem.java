// Stand-in for ResideMenu (com.specyci:residemenu): one row of the menu, an icon and a title, built
// in code. Its click listener gets the item itself as the view.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {

    private final ImageView icon;
    private final TextView title;

    public ResideMenuItem(Context context, Drawable icon, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        this.icon = new ImageView(context);
        this.icon.setImageDrawable(icon);
        addView(this.icon);
        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setTextColor(Color.WHITE);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.title.setPadding(padding, 0, 0, 0);
        addView(this.title);
    }

    public void setText(String text) {
        title.setText(text);
    }

    public void setMenuSelected(int textColor, int backgroundResource, Drawable icon) {
        title.setTextColor(textColor);
        setBackgroundResource(backgroundResource);
        this.icon.setImageDrawable(icon);
    }
}
