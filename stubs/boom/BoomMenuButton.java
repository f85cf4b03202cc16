package boom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Stand-in for the boom menu widget: a trigger button that opens a panel of entry buttons over the
 * screen. A tap on an entry runs its action and hides the panel; a tap beside the buttons reports
 * onBackgroundClick and hides it. hide(boolean) hides the panel and then reports onBoomDidHide.
 */
public class BoomMenuButton extends Button {
    // 1 while the panel is open.
    public int boomState;
    // Whether the trigger shows after a background tap.
    public boolean visibleOnBackgroundClick = true;
    public final LinearLayout panel;
    private BoomListenerAdapter listener = new BoomListenerAdapter();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0xCC000000);
        panel.setOnClickListener(view -> {
            listener.onBackgroundClick();
            hide(false);
        });
        setOnClickListener(view -> {
            listener.onBoomWillShow();
            ((Activity) getContext()).addContentView(panel,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            boomState = 1;
        });
    }

    public void setOnBoomListener(BoomListenerAdapter listener) {
        this.listener = listener;
    }

    public void clearButtons() {
        panel.removeAllViews();
    }

    public void addButton(String text, int color, OnClickListener action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(view -> {
            action.onClick(view);
            hide(false);
        });
        panel.addView(button);
    }

    public void hide(boolean immediately) {
        if (boomState == 1) {
            ((ViewGroup) panel.getParent()).removeView(panel);
            boomState = 0;
            listener.onBoomDidHide();
        }
    }
}
