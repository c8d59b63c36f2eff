/*
 * Restyles an existing view tree, starting from a LinearLayout found by id in an activity or
 * dialog. One walk swaps background colors using a table of source-to-target pairs. The other
 * switches text to the platform's small, medium or large text appearance. Each walk is a family of
 * private overloads, one per container type, that call each other according to the runtime type of
 * each child, so the public methods are the only entry points. Exceptions inside the walks are
 * caught and dropped, so a failing subtree ends its own loop without reaching the caller.
 */
package com.dalvevex.arbactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

public class ArbStyleActivity extends ArbLangActivity {

    /**
     * One recoloring rule: a LinearLayout whose background is a plain color equal to colorSource
     * is given colorTarget. The constructor resolves both from color resource ids, and an id of 0
     * skips the lookup and leaves that side at 0.
     */
    public static class ColorLayout {
        /**
         * Held as an ARGB int. A layout without a ColorDrawable background is also read as 0, so a
         * source of 0 matches those layouts too.
         */
        public int colorSource = 0;
        public int colorTarget = 0;

        public ColorLayout(Activity activity, int sourceID, int targetID) {
            if (sourceID != 0) colorSource = activity.getResources().getColor(sourceID);
            if (targetID != 0) colorTarget = activity.getResources().getColor(targetID);
        }
    }

    /////////////////////////////////////// Styles /////////////////////////////////////////

    // method set color layout - SCROLLVIEW
    private void setColorLayout(ScrollView scroll, ColorLayout[] colorLayout) {
        try {
            // Only LinearLayout children are followed; other children of the scroll view are
            // skipped.
            int count = scroll.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = scroll.getChildAt(i);
                if (v instanceof LinearLayout) {
                    LinearLayout l = (LinearLayout) v;
                    setColorLayout(l, colorLayout);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set color layout - TABHOST
    private void setColorLayout(TabHost tab, ColorLayout[] colorLayout) {
        try {
            int count = tab.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = tab.getChildAt(i);
                // The tab strip is handed to setElement instead of the TabWidget color walk, while
                // the tab content FrameLayout is walked for colors.
                if (v instanceof TabWidget) {
                    TabWidget t = (TabWidget) v;
                    setElement(t);
                } else if (v instanceof FrameLayout) {
                    FrameLayout f = (FrameLayout) v;
                    setColorLayout(f, colorLayout);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set color layout - TABWIDGET
    private void setColorLayout(TabWidget tab, ColorLayout[] colorLayout) {
        try {
            // Only FrameLayout children of the strip are walked, and each is searched for
            // LinearLayouts to recolor.
            int count = tab.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = tab.getChildAt(i);
                if (v instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) v;
                    setColorLayout(frameLayout, colorLayout);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set color layout - FRAMELAYOUT
    private void setColorLayout(FrameLayout frame, ColorLayout[] colorLayout) {
        try {
            // A frame is only a pass-through: it is not recolored itself, and only its
            // LinearLayout children are walked.
            int count = frame.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = frame.getChildAt(i);
                if (v instanceof LinearLayout) {
                    LinearLayout l = (LinearLayout) v;
                    setColorLayout(l, colorLayout);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set color layout - LINEARLAYOUT
    private void setColorLayoutValue(LinearLayout layout, ColorLayout[] colorLayout) {
        // The layout's current background color is read once before the loop, and the loop has no
        // break. So every pair is tested against the original color, and the last match wins. With
        // pairs (A to B) and (A to C) the background ends as C. With (A to B) and (B to C) it ends
        // as B, not C, because the new color is never re-read.
        try {
            int color = 0;
            Drawable drawable = layout.getBackground();
            // Any other drawable, or no background at all, leaves color at 0, so only pairs whose
            // source is 0 can match.
            if (drawable instanceof ColorDrawable)
                color = ((ColorDrawable) drawable).getColor();
            for (int c = 0; c < colorLayout.length; c++) {
                if (colorLayout[c].colorSource == color) {
                    layout.setBackgroundColor(colorLayout[c].colorTarget);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recolors the layout itself before its children, so a parent is always done before anything
     * below it.
     */
    private void setColorLayout(LinearLayout layout, ColorLayout[] colorLayout) {
        try {
            setColorLayoutValue(layout, colorLayout);
            int count = layout.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = layout.getChildAt(i);
                // TabHost is tested before FrameLayout because it extends FrameLayout and needs
                // its own handling of the tab strip.
                if (v instanceof TabHost) {
                    TabHost t = (TabHost) v;
                    setColorLayout(t, colorLayout);
                } else if (v instanceof FrameLayout) {
                    FrameLayout f = (FrameLayout) v;
                    setColorLayout(f, colorLayout);
                } else if (v instanceof TabWidget) {
                    TabWidget t = (TabWidget) v;
                    setColorLayout(t, colorLayout);
                } else if (v instanceof ScrollView) {
                    ScrollView s = (ScrollView) v;
                    setColorLayout(s, colorLayout);
                } else if (v instanceof LinearLayout) {
                    LinearLayout l = (LinearLayout) v;
                    // The recursive call recolors the child itself, once.
                    setColorLayout(l, colorLayout);
                } else if (v instanceof RadioButton) {
                } else if (v instanceof CheckBox) {
                } else if (v instanceof RadioGroup) {
                } else if (v instanceof Button) {
                    // Button is matched only after RadioButton and CheckBox, which extend it and
                    // are skipped above, so only plain buttons reach here. They take the first
                    // pair's target color; a failure is swallowed so the walk goes on to the next
                    // child.
                    Button b = (Button) v;
                    try {
                        // An empty pair array throws here and is swallowed, leaving the button
                        // untouched.
                        b.setBackgroundColor(colorLayout[0].colorTarget);
                    } catch (Exception exp) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // method set color layout - START
    public void setColorLayout(ArbLangActivity activity, int id, ArbStyleActivity.ColorLayout[] colorLayout) {
        // The id must name a LinearLayout, or the cast throws ClassCastException to the caller. A
        // missing id gives null, which the walk's catch absorbs, so nothing changes.
        LinearLayout layout = (LinearLayout) activity.findViewById(id);
        setColorLayout(layout, colorLayout);
    }

    // method set color layout - START
    public void setColorLayout(Dialog dialog, int id, ArbStyleActivity.ColorLayout[] colorLayout) {
        // Same as the activity form, but looks the root up in the dialog's own views.
        LinearLayout layout = (LinearLayout) dialog.findViewById(id);
        setColorLayout(layout, colorLayout);
    }

    ////////////////////////////////////////////////////////////////////////////////////////

    public enum TypeSize {
        Small,
        Medium,
        Large
    }

    // method set size layout - SCROLL - START
    private void setSizeLayout(ScrollView scroll, TypeSize effect) {
        try {
            int count = scroll.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = scroll.getChildAt(i);
                if (v instanceof LinearLayout) {
                    LinearLayout l = (LinearLayout) v;
                    setSizeLayout(l, effect);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set size layout - TABWIDGET - START
    private void setSizeLayout(TabWidget tab, TypeSize effect) {
        try {
            int count = tab.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = tab.getChildAt(i);
                if (v instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) v;
                    setSizeLayout(frameLayout, effect);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set size layout - FRAMELAYOUT - START
    private void setSizeLayout(FrameLayout frame, TypeSize effect) {
        try {
            int count = frame.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = frame.getChildAt(i);
                if (v instanceof LinearLayout) {
                    LinearLayout l = (LinearLayout) v;
                    setSizeLayout(l, effect);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set size layout - TABHOST - START
    private void setSizeLayout(TabHost tab, TypeSize effect) {
        try {
            int count = tab.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = tab.getChildAt(i);
                if (v instanceof TabWidget) {
                    TabWidget t = (TabWidget) v;
                    // As in the color walk, the tab strip goes to setElement and is not resized
                    // here; only the content FrameLayout is walked.
                    setElement(t);
                } else if (v instanceof FrameLayout) {
                    FrameLayout f = (FrameLayout) v;
                    setSizeLayout(f, effect);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set size layout - LINEARLAYOUT - START
    private void setSizeLayout(LinearLayout layout, TypeSize effect) {
        // Unlike the color walk, the layout itself is not changed, only the text-bearing views
        // below it. Branch order follows the class hierarchy. RadioButton and CheckBox come before
        // Button, which they extend, and Button comes before TextView, which it extends, so each
        // widget takes exactly one branch.
        try {
            int count = layout.getChildCount();
            View v;
            for (int i = 0; i < count; i++) {
                v = layout.getChildAt(i);
                if (v instanceof TabHost) {
                    TabHost t = (TabHost) v;
                    setSizeLayout(t, effect);
                } else if (v instanceof FrameLayout) {
                    FrameLayout f = (FrameLayout) v;
                    setSizeLayout(f, effect);
                } else if (v instanceof TabWidget) {
                    TabWidget t = (TabWidget) v;
                    setSizeLayout(t, effect);
                } else if (v instanceof ScrollView) {
                    ScrollView s = (ScrollView) v;
                    setSizeLayout(s, effect);
                } else if (v instanceof LinearLayout) {
                    LinearLayout l = (LinearLayout) v;
                    setSizeLayout(l, effect);
                } else if (v instanceof RadioButton) {
                    RadioButton radioBtn = (RadioButton) v;
                    try {
                        // setTextAppearance can apply the style's own text color. The current
                        // color list is therefore saved first and put back afterwards, so only the
                        // style's other attributes, such as text size, remain in effect.
                        ColorStateList color = radioBtn.getTextColors();
                        if (effect == TypeSize.Large)
                            radioBtn.setTextAppearance(this, android.R.style.TextAppearance_Large);
                        else if (effect == TypeSize.Medium)
                            radioBtn.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                        else if (effect == TypeSize.Small)
                            radioBtn.setTextAppearance(this, android.R.style.TextAppearance_Small);
                        // Restoring afterwards keeps the widget's colors for all states, for
                        // example pressed or disabled, since the whole list is saved and not a
                        // single color.
                        radioBtn.setTextColor(color);
                    } catch (Exception e) {
                    }
                } else if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    try {
                        // Same save, apply and restore sequence as for radio buttons. The inner
                        // catch means a failure here affects only this checkbox, and the loop
                        // continues.
                        ColorStateList color = checkBox.getTextColors();
                        if (effect == TypeSize.Large)
                            checkBox.setTextAppearance(this, android.R.style.TextAppearance_Large);
                        else if (effect == TypeSize.Medium)
                            checkBox.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                        else if (effect == TypeSize.Small)
                            checkBox.setTextAppearance(this, android.R.style.TextAppearance_Small);
                        checkBox.setTextColor(color);
                    } catch (Exception e) {
                    }
                } else if (v instanceof RadioGroup) {
                } else if (v instanceof Button) {
                    Button b = (Button) v;
                    try {
                        // Plain buttons get the same treatment. This is the only branch that
                        // reaches buttons, because the color walk's button handling sets
                        // backgrounds, not text.
                        ColorStateList color = b.getTextColors();
                        if (effect == TypeSize.Large)
                            b.setTextAppearance(this, android.R.style.TextAppearance_Large);
                        else if (effect == TypeSize.Medium)
                            b.setTextAppearance(this, android.R.style.TextAppearance_Medium);
                        else if (effect == TypeSize.Small)
                            b.setTextAppearance(this, android.R.style.TextAppearance_Small);
                        b.setTextColor(color);
                    } catch (Exception exp) {
                    }
                } else if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    // Any remaining TextView subclass that is not a button goes to the public
                    // single-view method.
                    setSizeTextView(t, effect);
                }
            }
        } catch (Exception e) {
        }
    }

    // method set size TextView - START
    public void setSizeTextView(TextView textView, TypeSize effect) {
        // Can also be called on its own for a single view. The appearance is resolved with this
        // activity as context. A null effect matches no branch, so only the saved colors are set
        // back, and any exception is dropped.
        try {
            ColorStateList color = textView.getTextColors();
            if (effect == TypeSize.Large)
                textView.setTextAppearance(this, android.R.style.TextAppearance_Large);
            else if (effect == TypeSize.Medium)
                textView.setTextAppearance(this, android.R.style.TextAppearance_Medium);
            else if (effect == TypeSize.Small)
                textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
            textView.setTextColor(color);
        } catch (Exception exp) {
        }
    }

    // method set size layout - START
    public void setSizeLayout(ArbLangActivity activity, int id, TypeSize effect) {
        // The root is looked up in the given activity, but text appearances are applied with this
        // activity as the context.
        LinearLayout layout = (LinearLayout) activity.findViewById(id);
        setSizeLayout(layout, effect);
    }

    // method set size layout - START
    public void setSizeLayout(Dialog dialog, int id, TypeSize effect) {
        // Same as the activity form, but looks the root up in the dialog's views. A wrong view
        // type throws to the caller, while a missing id is absorbed by the walk.
        LinearLayout layout = (LinearLayout) dialog.findViewById(id);
        setSizeLayout(layout, effect);
    }
}
