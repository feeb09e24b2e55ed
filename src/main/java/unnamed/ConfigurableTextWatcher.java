/*
 * Routes text changes from many different inputs through one TextWatcher, choosing the behavior by
 * the type code given at construction and casting target to the matching class. afterTextChanged
 * does most of the work. Depending on the code, it stores a price in a JSON object, filters a list
 * of rows, updates a screen's search query, schedules delayed searches on a Handler, or stores an
 * order address. onTextChanged handles only a character counter (type 3) and a search view (type
 * 6), and beforeTextChanged does nothing. A type code that does not match its target's class fails
 * with a ClassCastException on the first change.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.GecmisActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ConfigurableTextWatcher implements TextWatcher {
    /**
     * The code selects the branch in both callbacks. In afterTextChanged, any code without a case
     * of its own falls to the OrderGroup default.
     */
    public final byte type;
    public final Object target;

    public ConfigurableTextWatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The catch passes checked exceptions, such as JSONException from put, through unchanged,
        // since afterTextChanged cannot declare them.
        try {
            String text = "";
            Object target = this.target;
            switch (this.type) {
                case 0: {
                    JSONObject object = (JSONObject) target;
                    String input;
                    Double parsed;
                    double value;
                    // Commas become dots before parsing, so "12,5" is parsed as "12.5". Empty or
                    // unparsable text stores 0.0 under "ucret".
                    if (editable != null && (input = editable.toString()) != null
                            && (parsed = NumberParser.toDoubleOrNull(StringReplacer.replace(input, ",", "."))) != null) {
                        value = parsed;
                    } else {
                        value = 0.0;
                    }
                    object.put("ucret", value);
                    return;
                }
                case 1: {
                    // The query is trimmed and lowercased with the app locale. Rows whose label
                    // contains it stay visible (0) and the rest are hidden (8); the match is
                    // case-sensitive against the label as stored, and an empty query shows every
                    // row.
                    String query = StringUtils.trim(String.valueOf(editable)).toString().toLowerCase(BaseActivity.LOCALE);
                    ArrayList list = (ArrayList) target;
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object item = list.get(i);
                        i++;
                        // Each entry's value pairs a label text (first) with its row layout
                        // (second).
                        LabelStyle style = (LabelStyle) ((KeyValue) item).value;
                        ((LinearLayout) style.second)
                                .setVisibility(query.length() == 0 || StringUtils.contains((CharSequence) style.first, query, false) ? 0 : 8);
                    }
                    return;
                }
                case 2: {
                    GecmisActivity gecmisActivity = (GecmisActivity) target;
                    // A null editable leaves text as the empty string set above.
                    if (editable != null) {
                        String input = editable.toString();
                        if (input != null) {
                            text = input;
                        }
                    }
                    gecmisActivity.searchQuery = text;
                    // applyFilter runs after the query field is set and before renderList.
                    gecmisActivity.applyFilter();
                    gecmisActivity.renderList();
                    return;
                }
                case 3:
                    // Type 3 does its work in onTextChanged.
                    break;
                case 4: {
                    OzetActivity ozetActivity = (OzetActivity) target;
                    Handler handler = ozetActivity.handler;
                    if (editable != null) {
                        String input = editable.toString();
                        if (input != null) {
                            text = input;
                        }
                    }
                    ozetActivity.searchQuery = text;
                    // The local filter always runs at once; only the extra search below is
                    // delayed.
                    ozetActivity.applyFilter();
                    ArrayList records = ozetActivity.records;
                    // Large lists are searched after a short pause in typing.
                    if ((records != null ? records.size() : 0) >= 1500 && StringUtils.trim(ozetActivity.searchQuery).toString().length() >= 2) {
                        // Cancelling the previous runnable makes this a debounce. With 2000
                        // records, typing "ab" then "abc" within 350 ms leaves only the "abc"
                        // search to run. Fewer than 1500 records, or a trimmed query under 2
                        // characters, skips it.
                        SearchRunnable pendingSearch = ozetActivity.pendingSearch;
                        if (pendingSearch != null) {
                            handler.removeCallbacks(pendingSearch);
                        }
                        String query = StringUtils.trim(ozetActivity.searchQuery).toString();
                        SearchRunnable searchRunnable = new SearchRunnable((byte) 4, ozetActivity, query, false);
                        handler.postDelayed(searchRunnable, 350L);
                        ozetActivity.pendingSearch = searchRunnable;
                    }
                    break;
                }
                case 5: {
                    RehberActivity rehberActivity = (RehberActivity) target;
                    if (editable != null) {
                        String input = editable.toString();
                        if (input != null) {
                            text = input;
                        }
                    }
                    rehberActivity.searchText = text;
                    rehberActivity.renderGuideList();
                    return;
                }
                case 7: {
                    StokActivity stokActivity = (StokActivity) target;
                    Handler handler = stokActivity.handler;
                    // Acts only when the text differs from the stored query, so setting the same
                    // text again does not restart the 400 ms timer.
                    if (!Checks.areEqual(editable != null ? editable.toString() : null, stokActivity.searchQuery)) {
                        if (editable != null) {
                            String input = editable.toString();
                            if (input != null) {
                                text = input;
                            }
                        }
                        stokActivity.searchQuery = text;
                        StockSearchRunnable pendingSearch = stokActivity.pendingSearch;
                        if (pendingSearch != null) {
                            handler.removeCallbacks(pendingSearch);
                        }
                        // The new runnable is kept in pendingSearch so that the next change can
                        // cancel it before it runs.
                        StockSearchRunnable stockSearchRunnable = new StockSearchRunnable(stokActivity, (byte) 25);
                        handler.postDelayed(stockSearchRunnable, 400L);
                        stokActivity.pendingSearch = stockSearchRunnable;
                    }
                }
                // Type 7 also reaches this return after its block ends.
                case 6:
                    return;
                case 8: {
                    StokSatinAlmaActivity stokSatinAlmaActivity = (StokSatinAlmaActivity) target;
                    if (editable != null) {
                        String input = editable.toString();
                        if (input != null) {
                            text = input;
                        }
                    }
                    // Only the query is stored; nothing is refreshed here.
                    stokSatinAlmaActivity.searchQuery = text;
                    return;
                }
                case 9: {
                    TextInputLayout textInputLayout = (TextInputLayout) target;
                    // This case only forwards the edited text to the layout's own members, calling
                    // n and u only when their flags m and u are set.
                    textInputLayout.t(!textInputLayout.z0, false);
                    if (textInputLayout.m) {
                        textInputLayout.n(editable);
                    }
                    if (textInputLayout.u) {
                        textInputLayout.u(editable);
                    }
                    return;
                }
                default: {
                    // Any code without a case above lands here and stores the text as the order
                    // address.
                    OrderGroup orderGroup = (OrderGroup) target;
                    if (editable != null) {
                        String input = editable.toString();
                        if (input != null) {
                            text = input;
                        }
                    }
                    orderGroup.address = text;
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int visibility = 0;
        Object target = this.target;
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                break;
            case 3: {
                TextView counter = (TextView) target;
                // Shows the count against 500, for example "120 / 500". From 480 characters on,
                // the text switches to the second color.
                counter.setText(new StringBuilder().append(charSequence != null ? charSequence.length() : 0).append(" / 500").toString());
                counter.setTextColor((charSequence != null ? charSequence.length() : visibility) >= 480 ? -2349530 : -9342598);
                break;
            }
            case 6: {
                SearchView searchView = (SearchView) target;
                boolean empty = TextUtils.isEmpty(searchView.a0 = searchView.r.getText());
                searchView.u(!empty);
                // y is shown only when W is set, P is clear and the text is empty, which also
                // hides w; otherwise y is hidden.
                if (searchView.W && !searchView.P && empty) {
                    searchView.w.setVisibility(8);
                } else {
                    visibility = 8;
                }
                searchView.y.setVisibility(visibility);
                searchView.q();
                searchView.t();
                charSequence.toString();
            }
            // Type 6 continues into this return after its block.
            case 4:
            case 5:
                return;
            default:
                return;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable be thrown as T, so checked exceptions pass through
        // without wrapping. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
