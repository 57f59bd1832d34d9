/*
 * Gathers Android compatibility helpers: forwarding lifecycle events to an activity's registry,
 * installing the lifecycle report fragment, deleting whole emoji spans around a cursor, and
 * logging profile-installer results and diagnostics. Instance behaviour branches on the final mode
 * field set at construction: 25 silences both logging callbacks, and 23 makes summaryOrDefault
 * treat its preference as an EditTextPreference. Most other instance methods hand back their
 * argument unchanged, do nothing or report false. The static helpers read none of the class's
 * fields.
 */
package compat;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.profileinstaller.ProfileInstaller;

import com.ceniza.easyptm.R;

import hooks.CompatHook;
import requests.Request;
import requests.ResultCallback;
import runtime.Preconditions;

public class CompatHooks implements ResultCallback, ProfileInstaller.DiagnosticsCallback, CompatHook {

    public static CompatHooks defaultInstance, instance;
    public static CompatHooks sharedInstance;

    /**
     * The event is forwarded only when the activity exposes a LifecycleRegistry; any other
     * activity or lifecycle type is left as is, with no error.
     */
    public static void handleActivityEvent(Activity activity, Lifecycle.Event event) {
        Preconditions.checkNotNull(activity, "activity");
        Preconditions.checkNotNull(event, "event");
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * On API 29 and up, lifecycle callbacks are registered directly on the activity; the report
     * fragment is added on every version.
     */
    public static void installLifecycleDispatcher(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }

        FragmentManager manager = activity.getFragmentManager();
        // Looking the fragment up by tag first keeps a repeated call from adding a second report
        // fragment.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so the fragment can be found by its tag as soon as this
            // method returns.
            manager.executePendingTransactions();
        }

    }

    /**
     * Deletes text around a collapsed cursor, widened to the full bounds of every EmojiSpan in the
     * range, and returns true only then. It returns false and deletes nothing on a null argument,
     * a negative length, a real selection, a cursor that splits a surrogate pair, or when no
     * EmojiSpan lies in the range.
     */
    public static boolean deleteEmojiSpans(final InputConnection ic, final Editable content, int beforeLength,
                                           int afterLength, boolean inCodePoints) {
        if (content != null && ic != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(content);
            int end = Selection.getSelectionEnd(content);
            // Selection.getSelectionStart and getSelectionEnd give -1 when there is no selection,
            // and start == end demands a plain cursor rather than a selected range.
            if (start != -1 && end != -1 && start == end) {
                int min;
                int max;
                if (inCodePoints) {
                    // Walk back over whole code points; -1 when a surrogate pair is broken
                    int remaining = Math.max(beforeLength, 0);
                    boolean waitingHighSurrogate = false;
                    min = start;
                    // A cursor outside the text sets min to -1, which makes the method return
                    // false below.
                    if (min < 0 || content.length() < min || remaining < 0) {
                        min = -1;
                    } else {
                        while (remaining != 0) {
                            min--;
                            if (min < 0) {
                                // Running off the start stops at 0, unless a low surrogate is
                                // still waiting for its high half.
                                min = waitingHighSurrogate ? -1 : 0;
                                break;
                            }
                            char c = content.charAt(min);
                            if (waitingHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    min = -1;
                                    break;
                                }
                                waitingHighSurrogate = false;
                                remaining--;
                            } else if (!Character.isSurrogate(c)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(c)) {
                                // A high surrogate met first means the cursor sits between the two
                                // halves of a pair.
                                min = -1;
                                break;
                            } else {
                                // A low surrogate is not counted yet; the loop steps back once
                                // more for its high half. Example: text 'a' plus one surrogate
                                // pair (length 3), cursor 3, beforeLength 1: index 2 is low, index
                                // 1 high, so min ends at 1.
                                waitingHighSurrogate = true;
                            }
                        }
                    }

                    // Walk forward over whole code points the same way
                    remaining = Math.max(afterLength, 0);
                    boolean waitingLowSurrogate = false;
                    int length = content.length();
                    max = end;
                    if (max < 0 || length < max || remaining < 0) {
                        max = -1;
                    } else {
                        while (remaining != 0) {
                            if (max >= length) {
                                // Reaching the end of the text stops at its length, unless a high
                                // surrogate is still waiting for its low half.
                                max = waitingLowSurrogate ? -1 : length;
                                break;
                            }
                            char c = content.charAt(max);
                            if (waitingLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    max = -1;
                                    break;
                                }
                                waitingLowSurrogate = false;
                                remaining--;
                                max++;
                            } else if (!Character.isSurrogate(c)) {
                                remaining--;
                                max++;
                            } else if (Character.isLowSurrogate(c)) {
                                // A low surrogate met first means the cursor splits a pair, so the
                                // range is invalid.
                                max = -1;
                                break;
                            } else {
                                // A high surrogate is stepped over at once but counted only when
                                // its low half follows.
                                max++;
                                waitingLowSurrogate = true;
                            }
                        }
                    }

                    if (min == -1 || max == -1) {
                        return false;
                    }
                } else {
                    // Counting in chars only clamps: start 2 with beforeLength 5 gives min 0, and
                    // an end past the text clamps to its length.
                    min = Math.max(start - beforeLength, 0);
                    max = Math.min(end + afterLength, content.length());
                }

                // Each span found pulls min and max out to its own bounds, so no emoji is left
                // half deleted.
                EmojiSpan[] spans = content.getSpans(min, max, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = content.getSpanStart(span);
                        int spanEnd = content.getSpanEnd(span);
                        min = Math.min(spanStart, min);
                        max = Math.max(spanEnd, max);
                    }

                    // Keeps the widened range inside the text before deleting.
                    min = Math.max(min, 0);
                    max = Math.min(max, content.length());
                    // Wrapping the delete in a batch edit makes the input connection report it as
                    // one update.
                    ic.beginBatchEdit();
                    content.delete(min, max);
                    ic.endBatchEdit();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setCompatEnabled(boolean enableCompat) {
    }

    public void setTracing(boolean useTracing) {
    }

    public void setDebug(boolean isDebug) {
    }

    @Override
    public void onRequest(Request request, boolean deep) {
    }

    /**
     * Mode 25 drops diagnostics; any other mode logs the same fixed debug message whatever the
     * code and data.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        switch (this.mode) {
            case 25:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    public void reset() {
    }

    @Override
    public boolean isSupported(Request request) {
        return false;
    }

    /**
     * Reads the signing signatures from the package info fetched with GET_SIGNATURES.
     */
    public Signature[] getSignatures(PackageManager manager, String pkgName) throws PackageManager.NameNotFoundException {
        // An unknown package throws NameNotFoundException.
        return manager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Shows the preference's text or entry, or the not_set string when that is null or empty. Mode
     * 23 casts to EditTextPreference and any other mode to ListPreference, so the preference must
     * match the mode or the cast throws ClassCastException.
     */
    public CharSequence summaryOrDefault(Preference preference) {
        switch (this.mode) {
            case 23:
                EditTextPreference pref = (EditTextPreference) preference;
                return TextUtils.isEmpty(pref.getText()) ? pref.getContext().getString(R.string.not_set) : pref.getText();
            default:
                ListPreference listPref = (ListPreference) preference;
                return TextUtils.isEmpty(listPref.getEntry()) ? listPref.getContext().getString(R.string.not_set) : listPref.getEntry();
        }
    }

    public void onStateChanged(boolean loaded) {
    }

    public boolean needsEmojiSpans(Spannable spannable) {
        return false;
    }

    /**
     * Mode 25 drops results; otherwise the code is turned into its constant's name, and a code
     * with no case, such as 9, logs an empty message.
     */
    @Override
    public void onResultReceived(int resultCode, Object extras) {
        String message;
        switch (this.mode) {
            case 25:
                break;
            default:
                switch (resultCode) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        message = "";
                        break;
                }

                // Codes 6, 7 and 8 log as errors with extras cast to Throwable, so for those the
                // caller must pass a Throwable or null; every other code logs at debug level.
                if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
                    Log.d("ProfileInstaller", message);
                } else {
                    Log.e("ProfileInstaller", message, ((Throwable) extras));
                }
        }

    }

    public boolean isEmojiCompatEnabled() {
        return false;
    }

    /**
     * Mode 12 matches no case in any switch, so every mode-based method takes its default branch.
     */
    public CompatHooks() {
        this.mode = 12;
    }

    public CompatHooks(int mode) {
        this.mode = mode;
    }

    /**
     * Fixed per instance; selects the branch in summaryOrDefault, onDiagnosticReceived and
     * onResultReceived.
     */
    public final int mode;

    /**
     * This and the three methods below return their argument as is; outAttrs is not touched.
     */
    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        return inputConnection;
    }

    public InputFilter[] transformFilters(InputFilter[] filters) {
        return filters;
    }

    public KeyListener transformKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }
}
