/*
 * Shows step-by-step tooltip popups pinned to on-screen views, plus a centered starter popup that
 * opens such a sequence. The show methods inflate a tooltip layout into a wrap-content PopupWindow
 * and place it relative to the anchor or the screen. They fill the title, body and button texts,
 * size spacer boxes inside the popup, and wire tap handlers that may click the anchor, remove the
 * dim overlay, dismiss the popup and run the caller's next step. The popupWindow field is replaced
 * on each show, while rootView and overlay are set only by applyDimBehind, so handlers that remove
 * the overlay depend on dimming having run. isCompleted, set by the starter's close button, lets
 * later overlay taps remove the overlay, and dismissAll tears down the latest overlay and popup.
 */
package com.IxraRen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.IxraRen.R;

public class ToolTipPopup {

    /**
     * The most recently shown popup. Each show call overwrites it, and the listeners in the
     * positioned overloads read it at tap time, so a tap dismisses whichever popup this field
     * holds at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Supplies the inflater and window manager services. applyDimBehind casts the popup view's
     * context to Activity, and that view is inflated through this context's inflater, so it must
     * be an Activity whenever dimming is used.
     */
    private Context context;
    /**
     * The activity's decor view, set only by applyDimBehind; it stays null until a dimmed popup or
     * the starter popup has been shown.
     */
    private ViewGroup rootView;

    /**
     * Becomes true only when the starter popup's close button is tapped and is never set back to
     * false here; once true, tapping an overlay removes it.
     */
    private boolean isCompleted = false;
    /**
     * The translucent full-screen view added by the latest applyDimBehind call; only the most
     * recent overlay is held here.
     */
    private View overlay;

    /**
     * Only stores the context; nothing is inflated or shown until a show method runs.
     */
    public ToolTipPopup(Context context) {
        this.context = context;
    }

    /**
     * Simplest overload: drops the tooltip just under the anchor with no dimming, no spacer sizing
     * and no button text, so the layout's defaults stay in place.
     */
    public void showCustomPositionDialog(View anchorView, String title, String text) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the XML root's layout params are not applied; the
        // PopupWindow's wrap-content size governs the view instead.
        View popupView = inflater.inflate(R.layout.tool_tip_dialog, null);

        // The false focusable flag keeps the popup from taking focus, so touches outside it still
        // reach the activity window.
        popupWindow =
                new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        false);

        // Set an entrance animation
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        //  Display the popup near the anchorView
        popupWindow.showAsDropDown(anchorView, 0, -20);
        // showAsDropDown above used a y offset of -20 px, pulling the popup up so it overlaps the
        // anchor's bottom edge by 20 px. The texts are filled after showing; the popup draws this
        // same view, so they appear on its next layout pass.
        TextView popupText = popupView.findViewById(R.id.popup_text);
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        LinearLayout invisbleClick = popupView.findViewById(R.id.invisibleClick);

        popupTitle.setText(title);
        popupText.setText(text);

        //Close the popup Button
        TextView closeButton = (TextView) popupView.findViewById(R.id.close_popup_button);
        // Tapping the invisible tap area forwards the tap to the anchor as a click but leaves this
        // popup open; only the close button dismisses it.
        invisbleClick.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramView) {
                        anchorView.performClick();
                    }
                });

        // Each show call replaces popupWindow, so this lambda keeps its own reference to the
        // popup it dismisses.
        PopupWindow shownPopup = popupWindow;
        closeButton.setOnClickListener(v -> shownPopup.dismiss());
    }

    /**
     * Positioned overload whose arrow can sit on the bottom edge. The popup's top-left corner is
     * put at the anchor's screen position shifted by (xPos, yPos): an anchor at (100, 400) with
     * xPos 30 and yPos 150 places it at (130, 550). onNext must not be null, since both tap
     * handlers run it without a check.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showCustomPositionDialog(
            View anchorView,
            String title,
            String text,
            boolean isClickView,
            String buttonText,
            boolean isBlockButton,
            int xPos,
            int yPos,
            boolean bottom,
            String bottomPos,
            Runnable onNext) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.tool_tip_dialog, null);

        // using wraped layout for dynamic hight and width
        popupWindow =
                new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        false);

        // Outside taps do not close the popup, so the sequence advances only through the tap
        // handlers below.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set an entrance animation
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // Get anchor view position on screen
        int[] location = new int[2];
        // getLocationOnScreen fills the array with the anchor's x and y on screen, which
        // showAtLocation with NO_GRAVITY takes as offsets from the top-left corner.
        anchorView.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int xOffset = anchorX + xPos;
        int yOffset = anchorY + yPos;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);

        // Lower opacity of background
        if (isBlockButton) {
            // Sets rootView and overlay, which the isBlockButton branches of both handlers below
            // remove.
            applyDimBehind(popupWindow);
        }

        TextView popupText = popupView.findViewById(R.id.popup_text);
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        TextView closeButton = (TextView) popupView.findViewById(R.id.close_popup_button);
        LinearLayout invisbleClick = popupView.findViewById(R.id.invisibleClick);
        LinearLayout invisbleClickBottom = popupView.findViewById(R.id.invisibleClickBottom);

        // Bottom Mid,Left,Right
        LinearLayout bLeft = popupView.findViewById(R.id.bottom_left);
        LinearLayout bRight = popupView.findViewById(R.id.bottom_right);
        LinearLayout bMid = popupView.findViewById(R.id.bottom_mid);
        LinearLayout leftBox = popupView.findViewById(R.id.left_box);
        LinearLayout rightBox = popupView.findViewById(R.id.right_box);

        // Number definition: 0 == left, 1 == middle, 2 == right
        if (xPos > 0) {
            // A positive xPos widens the left spacer to xPos pixels and hides the right one; a
            // negative xPos does the mirror with its absolute value, e.g. -45 gives a 45 px right
            // spacer. With xPos 0 neither spacer is touched and both keep their layout visibility.
            leftBox.getLayoutParams().width = xPos;
            leftBox.setVisibility(View.VISIBLE);
            rightBox.setVisibility(View.GONE);
        } else if (xPos < 0) {
            rightBox.getLayoutParams().width = Math.abs(xPos);
            rightBox.setVisibility(View.VISIBLE);
            leftBox.setVisibility(View.GONE);
        }

        // The bottom tap strip and arrows are used only when bottom is true and bottomPos is
        // non-null; otherwise the top strip is shown and the arrow views keep their layout
        // defaults. "0" picks the left arrow, "2" the right, and any other string, such as "1",
        // the middle one.
        if (bottom && bottomPos != null) {
            invisbleClick.setVisibility(View.GONE);
            invisbleClickBottom.setVisibility(View.VISIBLE);
            if (bottomPos.equals("0")) {
                bLeft.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the unused arrows occupying their space in the
                // row.
                bRight.setVisibility(View.INVISIBLE);
                bMid.setVisibility(View.INVISIBLE);
            } else if (bottomPos.equals("2")) {
                bLeft.setVisibility(View.INVISIBLE);
                bRight.setVisibility(View.VISIBLE);
                bMid.setVisibility(View.INVISIBLE);
            } else {
                bLeft.setVisibility(View.INVISIBLE);
                bRight.setVisibility(View.INVISIBLE);
                bMid.setVisibility(View.VISIBLE);
            }
        } else {
            invisbleClick.setVisibility(View.VISIBLE);
            invisbleClickBottom.setVisibility(View.GONE);
        }
        popupTitle.setText(title);
        popupText.setText(text);

        // A null buttonText falls back to "Next".
        if (buttonText != null) {
            closeButton.setText(buttonText);
        } else {
            closeButton.setText("Next");
        }

        // Tap strip handler: the anchor's click runs first when isClickView is set, then the
        // overlay is removed if dimming was applied, the popup in popupWindow is dismissed, and
        // onNext starts the next step.
        invisbleClick.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramView) {
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        if (isBlockButton) rootView.removeView(overlay);
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });
        // Close button handler: removes the overlay when dimmed, printing and swallowing any
        // exception, then clicks the anchor if requested and runs onNext.
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isBlockButton) {
                            try {
                                rootView.removeView(overlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        onNext.run();
                    }
                });
    }

    /**
     * Same flow as the bottom-capable overload, but the arrow sits on the top edge: the top tap
     * strip is always shown and topPos picks among the top arrows, "0" left, "2" right, any other
     * value middle. A null topPos leaves the arrows as the layout declares them. Placement is the
     * anchor's screen position plus (xPos, yPos).
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showCustomPositionDialog(
            View anchorView,
            String title,
            String text,
            boolean isClickView,
            String buttonText,
            boolean isBlockButton,
            int xPos,
            int yPos,
            String topPos,
            Runnable onNext) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.tool_tip_dialog, null);

        // Wrap to content
        popupWindow =
                new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        false);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set an entrance animation
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // Get anchor view position on screen
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int xOffset = anchorX + xPos;
        int yOffset = anchorY + yPos;
        // The popup is shown before its texts and spacers are set; those changes are drawn on the
        // popup's next layout pass.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);

        // lower opacity of background
        if (isBlockButton) {
            applyDimBehind(popupWindow);
        }

        TextView popupText = popupView.findViewById(R.id.popup_text);
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        TextView closeButton = (TextView) popupView.findViewById(R.id.close_popup_button);
        LinearLayout invisbleClick = popupView.findViewById(R.id.invisibleClick);
        LinearLayout invisbleClickBottom = popupView.findViewById(R.id.invisibleClickBottom);

        // Top Mid,Left,Right
        LinearLayout bLeft = popupView.findViewById(R.id.top_left);
        LinearLayout bRight = popupView.findViewById(R.id.top_right);
        LinearLayout bMid = popupView.findViewById(R.id.top_mid);
        LinearLayout leftBox = popupView.findViewById(R.id.left_box);
        LinearLayout rightBox = popupView.findViewById(R.id.right_box);

        // Image View for arrow pos
        if (xPos > 0) {
            // Same spacer rule as above: the sign of xPos picks the side and its magnitude the
            // width in pixels.
            leftBox.getLayoutParams().width = xPos;
            leftBox.setVisibility(View.VISIBLE);
            rightBox.setVisibility(View.GONE);
        } else if (xPos < 0) {
            rightBox.getLayoutParams().width = Math.abs(xPos);
            rightBox.setVisibility(View.VISIBLE);
            leftBox.setVisibility(View.GONE);
        }
        invisbleClick.setVisibility(View.VISIBLE);
        invisbleClickBottom.setVisibility(View.GONE);
        if (topPos != null) {
            if (topPos.equals("0")) {
                bLeft.setVisibility(View.VISIBLE);
                bMid.setVisibility(View.INVISIBLE);
                bRight.setVisibility(View.INVISIBLE);
            } else if (topPos.equals("2")) {
                bLeft.setVisibility(View.INVISIBLE);
                bMid.setVisibility(View.INVISIBLE);
                bRight.setVisibility(View.VISIBLE);
            } else {
                bLeft.setVisibility(View.INVISIBLE);
                bMid.setVisibility(View.VISIBLE);
                bRight.setVisibility(View.INVISIBLE);
            }
        }

        popupTitle.setText(title);
        popupText.setText(text);

        if (buttonText != null) {
            closeButton.setText(buttonText);
        } else {
            closeButton.setText("Next");
        }

        // Both handlers here dismiss the popup before onNext; only the close button guards the
        // overlay removal with a try.
        invisbleClick.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramView) {
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        if (isBlockButton) rootView.removeView(overlay);
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isBlockButton) {
                            try {
                                rootView.removeView(overlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });
    }

    /**
     * Overload without an arrow choice: the arrow views keep their layout defaults, and only the
     * spacers, texts and handlers are set. The popup goes to the anchor's screen position plus
     * (xPos, yPos).
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showCustomPositionDialog(
            View anchorView,
            String title,
            String text,
            boolean isClickView,
            String buttonText,
            boolean isBlockButton,
            int xPos,
            int yPos,
            Runnable onNext) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.tool_tip_dialog, null);

        // Wrap to content
        popupWindow =
                new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        false);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set an entrance animation
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // Get anchor view position on screen
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int xOffset = anchorX + xPos;
        int yOffset = anchorY + yPos;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset);

        // lower opacity of background
        if (isBlockButton) {
            applyDimBehind(popupWindow);
        }

        TextView popupText = popupView.findViewById(R.id.popup_text);
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        TextView closeButton = (TextView) popupView.findViewById(R.id.close_popup_button);
        LinearLayout invisbleClick = popupView.findViewById(R.id.invisibleClick);
        LinearLayout invisbleClickBottom = popupView.findViewById(R.id.invisibleClickBottom);

        // used if want image view pos
        LinearLayout leftBox = popupView.findViewById(R.id.left_box);
        LinearLayout rightBox = popupView.findViewById(R.id.right_box);

        if (xPos > 0) {
            leftBox.getLayoutParams().width = xPos;
            leftBox.setVisibility(View.VISIBLE);
            rightBox.setVisibility(View.GONE);
        } else if (xPos < 0) {
            rightBox.getLayoutParams().width = Math.abs(xPos);
            rightBox.setVisibility(View.VISIBLE);
            leftBox.setVisibility(View.GONE);
        }
        // The top tap strip is always used here; the bottom one is hidden.
        invisbleClick.setVisibility(View.VISIBLE);
        invisbleClickBottom.setVisibility(View.GONE);

        popupTitle.setText(title);
        popupText.setText(text);

        if (buttonText != null) {
            closeButton.setText(buttonText);
        } else {
            closeButton.setText("Next");
        }

        // Handlers follow the same order as the other overloads: anchor click if requested,
        // overlay removal if dimmed, dismissal, then onNext.
        invisbleClick.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramView) {
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        if (isBlockButton) rootView.removeView(overlay);
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isBlockButton) {
                            try {
                                rootView.removeView(overlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });
    }
    // Mode == 1, X Pos is just the anchor's X Pos
    // Mode == 2, X Pos in at bottom end
    // Mode == 11, X Pos is at window center
    // Mode == 12, X Pos is at window center, Y Pos at anchor
    @SuppressLint("ClickableViewAccessibility")
    public void showCustomPositionDialog(
            View anchorView,
            String title,
            String text,
            boolean isClickView,
            String buttonText,
            boolean isBlockButton,
            int mode,
            boolean bottom,
            String topPos,
            Runnable onNext) {
        // Mode-driven overload: instead of caller offsets, the popup's vertical place and the
        // spacer width are computed from the screen width, the measured popup size and the
        // anchor's bounds. bottom puts the popup above the anchor with the arrow on its bottom
        // edge; otherwise it hangs below. Any mode other than 1, 2, 11 or 12 leaves the horizontal
        // offset at 0.
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.tool_tip_dialog, null);

        // Wrap to content
        popupWindow =
                new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        false);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set an entrance animation
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        // The top arrows are looked up first and swapped for the bottom ones when bottom is true,
        // so the arrow code further down works on whichever edge is active.
        LinearLayout tMid = popupView.findViewById(R.id.top_mid);
        LinearLayout tLeft = popupView.findViewById(R.id.top_left);
        LinearLayout tRight = popupView.findViewById(R.id.top_right);

        TextView popupText = popupView.findViewById(R.id.popup_text);
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        TextView closeButton = (TextView) popupView.findViewById(R.id.close_popup_button);
        LinearLayout invisbleClick = popupView.findViewById(R.id.invisibleClick);
        LinearLayout invisbleClickBottom = popupView.findViewById(R.id.invisibleClickBottom);

        // check if arrows are on top or bottom
        if (bottom) {
            invisbleClick.setVisibility(View.GONE);
            invisbleClickBottom.setVisibility(View.VISIBLE);
            tMid = popupView.findViewById(R.id.bottom_mid);
            tLeft = popupView.findViewById(R.id.bottom_left);
            tRight = popupView.findViewById(R.id.bottom_right);
        } else {
            invisbleClick.setVisibility(View.VISIBLE);
            invisbleClickBottom.setVisibility(View.GONE);
        }

        LinearLayout leftBox = popupView.findViewById(R.id.left_box);
        LinearLayout rightBox = popupView.findViewById(R.id.right_box);

        // Set popup text
        popupTitle.setText(title);
        popupText.setText(text);

        if (buttonText != null) {
            closeButton.setText(buttonText);
        } else {
            closeButton.setText("Next");
        }

        // Get the device's screen width and height
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getSize gives the display size in pixels; windowWidth drives modes 2, 11 and 12, while
        // windowHeight is only logged.
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int windowWidth = size.x;
        int windowHeight = size.y;

        // Calc popup size
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popupView.getMeasuredHeight();
        int popupWidth = popupView.getMeasuredWidth();

        // Calculate the location of the anchor view
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorWidth = anchorView.getWidth();
        int anchorHeight = anchorView.getHeight();
        int xOffset = 0;
        // The default vertical offset is five sixths of the anchor's height using integer
        // division, so the popup's top overlaps the anchor's last sixth: a 120 px anchor gives 120
        // - 20 = 100. With bottom, it becomes minus the popup height, so the popup's bottom edge
        // meets the anchor's top.
        int yOffset = anchorHeight - (anchorHeight / 6);

        // Calculate popup Y position
        if (bottom) yOffset = -popupHeight;

        // Calculate popup X position
        if (mode == 2) {
            // Mode 2 always yields a negative offset, so it sizes the right spacer: a 1080 px
            // screen, an anchor at x 200 and 100 px wide give -(1080 - 200 + 50) = -930, a 930 px
            // right spacer.
            xOffset = -(windowWidth - location[0] + anchorWidth / 2);
        } else if (mode == 1) {
            // Check if arrows change
            if ("2".equals(topPos)) {
                // In mode 1 a topPos of "2" gives minus half the popup width, a right spacer; any
                // other value gives half the anchor width, a left spacer. A 600 px popup yields
                // -300.
                xOffset = -popupWidth / 2;
            } else {
                xOffset = anchorWidth / 2;
            }
        } else if (mode == 11) {
            // Mode 11 gives the gap that would centre the popup on screen: a 1080 px screen and a
            // 600 px popup give (1080 - 600) / 2 = 240.
            xOffset = (windowWidth - popupWidth) / 2;
        } else if (mode == 12) {
            // Mode 12 also shifts vertically by half the anchor height: up when hanging below,
            // down when above. A 120 px anchor below goes from 100 to 100 - 60 = 40.
            xOffset = (windowWidth - popupWidth) / 2;
            if (bottom == false) {
                yOffset -= anchorHeight / 2;
            } else {
                yOffset += anchorHeight / 2;
            }
        }

        // In this overload the popup's x is the anchor's left edge; xOffset never moves the
        // window, it only sets a spacer width inside the popup further down.
        int popupX = location[0];
        int popupY = location[1] + yOffset;
        Log.d("mToolTip", "Window Height:" + windowHeight);
        Log.d(
                "mToolTip",
                "Y Pos:" + popupY + " Y Offset:" + yOffset + " Y Location:" + location[1]);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);

        // lower opacity of background?
        if (isBlockButton) {
            applyDimBehind(popupWindow);
        }

        // Number definition: 0 == left, 1 == middle, 2 == right
        if (xOffset > 0) {
            // Same spacer rule as the other overloads, driven by the computed xOffset; an xOffset
            // of 0, including any unknown mode, leaves both spacers untouched.
            leftBox.getLayoutParams().width = xOffset;
            leftBox.setVisibility(View.VISIBLE);
            rightBox.setVisibility(View.GONE);
        } else if (xOffset < 0) {
            rightBox.getLayoutParams().width = Math.abs(xOffset);
            rightBox.setVisibility(View.VISIBLE);
            leftBox.setVisibility(View.GONE);
        }

        // Setting arrow pos
        if (topPos != null) {
            // tLeft, tMid and tRight already point at the bottom arrows when bottom is true, so
            // the same "0"/"2"/other choice applies to either edge.
            if (topPos.equals("0")) {
                tLeft.setVisibility(View.VISIBLE);
                tMid.setVisibility(View.INVISIBLE);
                tRight.setVisibility(View.INVISIBLE);
            } else if (topPos.equals("2")) {
                tLeft.setVisibility(View.INVISIBLE);
                tMid.setVisibility(View.INVISIBLE);
                tRight.setVisibility(View.VISIBLE);
            } else {
                tLeft.setVisibility(View.INVISIBLE);
                tMid.setVisibility(View.VISIBLE);
                tRight.setVisibility(View.INVISIBLE);
            }
        }

        invisbleClick.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View paramView) {
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        // The removal runs only for dimmed popups, where rootView and overlay were
                        // set by the applyDimBehind call above.
                        if (isBlockButton) rootView.removeView(overlay);
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isBlockButton) {
                            try {
                                rootView.removeView(overlay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (isClickView) {
                            anchorView.performClick();
                        }
                        onNext.run();
                    }
                });
    }

    /**
     * Starter popup: inflates its own layout, centres it on screen and dims unconditionally, so
     * rootView and overlay are set before its buttons can be tapped. The start button removes the
     * overlay, dismisses and runs onNext; the close button marks the sequence completed, runs
     * skipButton, then removes the overlay and dismisses. Each runnable must be non-null for its
     * button.
     */
    public void showCustomStarterDialog(
            String title, String text, Runnable skipButton, Runnable onNext) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.tool_tip_start_dialog, null);

        // using wraped layout for dynamic hight and width
        popupWindow =
                new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        false);
        // Set an entrance animation
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);

        //  Display the popup at the center of the screen
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // lower opacity of background
        applyDimBehind(popupWindow);

        // Set text for the popup
        TextView popupText = popupView.findViewById(R.id.popup_text);
        TextView popupTitle = popupView.findViewById(R.id.popup_title);
        popupTitle.setText(title);
        popupText.setText(text);

        // Close the popup and go next
        TextView closeButton = (TextView) popupView.findViewById(R.id.close_popup_button);
        TextView startButton = (TextView) popupView.findViewById(R.id.start_popup_button);
        // The overlay removal sits in a try with an empty catch, so a failed removal still lets
        // the popup close and onNext run.
        startButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            rootView.removeView(overlay);
                        } catch (Exception e) {
                        }
                        popupWindow.dismiss();
                        onNext.run();
                    }
                });

        // Close the startup popup
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting isCompleted before anything else means any overlay still
                        // attached afterwards removes itself when tapped.
                        isCompleted = true;
                        skipButton.run();
                        try {
                            rootView.removeView(overlay);
                        } catch (Exception e) {
                        }
                        popupWindow.dismiss();
                    }
                });

        // Returning true consumes every touch that reaches the popup's root view, so taps on its
        // background go nowhere; the buttons still get theirs because children handle touches
        // before the parent's listener.
        popupView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
    }

    // close all popup
    public void dismissAll() {
        // Removes the latest overlay before dismissing the popup and clears both fields, so a
        // second call finds nothing to do; rootView and isCompleted are left as they are. Any
        // exception is logged instead of thrown.
        try {
            if (rootView != null && overlay != null) {
                rootView.removeView(overlay);
                overlay = null;
            }
            // The isShowing guard leaves a popup that was already dismissed alone, and the field
            // then keeps its reference.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception e) {
            Log.e("ToolTipPopup", "Error while dismissing: " + e.getMessage());
        }
    }

    /**
     * Dims the activity behind the popup and covers its decor view with a clickable translucent
     * overlay. The popup's content view context must be an Activity, or the cast throws
     * ClassCastException. It sets rootView and overlay, replacing any earlier overlay reference.
     */
    private void applyDimBehind(PopupWindow p) {
        Context context = p.getContentView().getContext();
        Activity parent = (Activity) context;
        rootView = (ViewGroup) parent.getWindow().getDecorView().getRootView();
        WindowManager.LayoutParams layoutParams =
                (WindowManager.LayoutParams) rootView.getLayoutParams();
        // FLAG_DIM_BEHIND with a dimAmount of 0.5 is set on the decor view's window params, and
        // the change takes effect through updateViewLayout.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(rootView, layoutParams);
        overlay = new View(context);
        // An alpha of 34 out of 255 is about 13% black.
        int overlayColor = Color.argb(34, 0, 0, 0); // 34 is the alpha

        overlay.setBackgroundColor(overlayColor);
        overlay.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The overlay consumes taps so views of the activity beneath do not get them; the popup is
        // its own window above, so its taps are unaffected.
        overlay.setClickable(true); // Make the overlay clickable
        // Added last, the overlay is drawn over the decor view's other children.
        rootView.addView(overlay);
        overlay.setOnClickListener(
                view -> {
                    // Tapping the overlay removes it only after the starter's close button has set
                    // isCompleted; before that the tap is absorbed with no effect.
                    if (isCompleted) rootView.removeView(overlay);
                });
    }
}
