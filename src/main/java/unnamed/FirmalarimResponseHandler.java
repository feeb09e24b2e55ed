/*
 * Turns the results of asynchronous calls into views and toasts on FirmalarimActivity, with the
 * byte kind choosing one branch of onSuccess or onFailure for each request. The list-rendering
 * branches share one pattern. They stop if the activity is finishing or destroyed, keep only the
 * Map elements of a List result, and clear the target section. They then set its visibility from
 * whether anything is left, and add one card per usable entry. Each card has buttons whose
 * listeners carry the entry's id or listing plus their own byte. Kinds 7, 9 and 12 only call
 * activity.fetchSupportStatus, and onFailure only reports errors, mostly as long toasts.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as both FailureConsumer and ComponentSource; onSuccess and onFailure switch on the same
 * kind independently. A kind that one method does not list falls into that method's default
 * branch: kind 0 failing shows the generic "Hata: " toast, and kind 2 succeeding is rendered as a
 * status map.
 */
public final class FirmalarimResponseHandler implements FailureConsumer, ComponentSource {
    /**
     * Branch selector, fixed at construction; the success kinds are 0, 1, 7, 9, 11, 12, 15, 17
     * plus the default, and the failure kinds are 2–6, 8, 10, 13, 14, 16, 18, 20 plus the default.
     */
    public final byte kind;
    /**
     * Context for every new view and toast, owner of the section containers that get rebuilt, and
     * the lifecycle whose isFinishing and isDestroyed state gates the rendering branches.
     */
    public final FirmalarimActivity activity;

    public FirmalarimResponseHandler(FirmalarimActivity firmalarimActivity, byte kind) {
        this.kind = kind;
        this.activity = firmalarimActivity;
    }

    /**
     * The expected result shape depends on kind. Kinds 0, 1, 11, 15 and 17 take a List of Maps,
     * the default branch takes a Map, and 7, 9 and 12 ignore the result. A result of the wrong
     * shape raises no error: it is treated like an empty list, or, in the default branch, nothing
     * is rendered.
     */
    @Override
    public void onSuccess(Object result) {
        // Shared fallback for a missing or non-list result, so the later isEmpty checks and loops
        // never meet null.
        List emptyList = EmptyList.INSTANCE;
        switch (kind) {
            case 0: {
                int i = FirmalarimActivity.defaultValue;
                // A result can arrive after the screen has closed; rendering is then skipped
                // entirely and the old section contents stay as they were.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    List list = result instanceof List ? (List) result : null;
                    List requests;
                    // Non-Map elements are dropped silently, so a list of two maps and one string
                    // yields two cards; a non-List result leaves requests null and the next check
                    // swaps in the empty list.
                    if (list != null) {
                        ArrayList maps = new ArrayList<>();
                        requests = maps;
                        for (Object item : (Iterable) list) {
                            Map map = item instanceof Map ? (Map) item : null;
                            if (map != null) {
                                maps.add(map);
                            }
                        }
                    } else {
                        requests = null;
                    }
                    if (requests == null) {
                        requests = emptyList;
                    }
                    ViewGroup viewGroup = activity.sectionApplications;
                    if (viewGroup == null) {
                        // If sectionApplications was never set, Checks.throwUninitialized is
                        // called with that name; the throw null after it guarantees this branch
                        // stops there even if the call returned.
                        Checks.throwUninitialized("gorevIstekleri");
                        throw null;
                    }
                    // Clearing first makes each response replace the previous cards instead of
                    // appending to them.
                    viewGroup.removeAllViews();
                    View view = activity.sectionApplications;
                    if (view == null) {
                        Checks.throwUninitialized("gorevIstekleri");
                        throw null;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE, so an empty or unusable result hides
                    // the whole section.
                    view.setVisibility(requests.isEmpty() ? 8 : 0);
                    for (Map map : (List<Map>) requests) {
                        Object idValue = map.get("id");
                        Number id = idValue instanceof Number ? (Number) idValue : null;
                        // Entries without a numeric id get no card because every button needs one;
                        // a number decoded as a Double such as 42.0 becomes 42 through longValue,
                        // and a fraction is truncated.
                        if (id != null) {
                            long requestId = id.longValue();
                            Object tasksValue = map.get("gorevler");
                            Object tasks = tasksValue instanceof List ? (List) tasksValue : null;
                            if (tasks == null) {
                                tasks = emptyList;
                            }
                            // Each element of gorevler is formatted by DisplayFormatter kind 27
                            // and the pieces are joined with newlines; a missing or non-list
                            // gorevler means nothing to join, and an empty joined text is replaced
                            // by the "• görev yok" placeholder.
                            String string = ListUtils3.joinToString((Iterable) tasks, "\n", new DisplayFormatter((byte) 27), 30);
                            if (string.length() == 0) {
                                string = "• görev yok";
                            }
                            // Card layout: orientation 1 is vertical, holding the message text
                            // above a horizontal (orientation 0) button row.
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(1);
                            linearLayout.setPadding(24, 20, 24, 20);
                            linearLayout.setBackgroundColor(-72990);
                            TextView textView = new TextView(activity);
                            StringBuilder builder = new StringBuilder("Görev bölgeniz değiştirildi: ");
                            Object firmName = map.get("firmaAdi");
                            // map.get returns null both for an absent key and for a key mapped to
                            // null, and either case uses the fallback word.
                            if (firmName == null) {
                                firmName = "firmanız";
                            }
                            // The message is the firm name, then the formatted task list on its
                            // own lines, then the warning about deleting saved shifts and closing
                            // the open one, then the question.
                            textView.setText(builder.append(firmName).append('\n').append(string)
                                    .append("\nOnaylarsanız kayıtlı mesaileriniz silinir, açık mesainiz kapanır. Onaylıyor musunuz?")
                                    .toString());
                            textView.setTextSize(15.0F);
                            linearLayout.addView(textView);
                            LinearLayout buttonRow = new LinearLayout(activity);
                            buttonRow.setOrientation(0);
                            buttonRow.setPadding(0, 12, 0, 0);
                            Button approveButton = new Button(activity);
                            approveButton.setText("Onaylıyorum");
                            // Approve and reject get the same request id and their own button;
                            // only the byte differs, 4 here and 5 for reject.
                            approveButton.setOnClickListener(new RequestClickListener(approveButton, requestId, activity, (byte) 4));
                            buttonRow.addView(approveButton);
                            Button rejectButton = new Button(activity);
                            rejectButton.setText("Reddet");
                            rejectButton.setOnClickListener(new RequestClickListener(rejectButton, requestId, activity, (byte) 5));
                            buttonRow.addView(rejectButton);
                            linearLayout.addView(buttonRow);
                            ViewGroup container = activity.sectionApplications;
                            if (container == null) {
                                Checks.throwUninitialized("gorevIstekleri");
                                throw null;
                            }
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the
                            // 8-pixel bottom margin separates stacked cards.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.bottomMargin = 8;
                            container.addView(linearLayout, params);
                        }
                    }
                }
                return;
            }
            case 1: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    List list = result instanceof List ? (List) result : null;
                    ArrayList maps;
                    if (list != null) {
                        maps = new ArrayList<>();
                        for (Object item : (Iterable) list) {
                            Map map = item instanceof Map ? (Map) item : null;
                            if (map != null) {
                                maps.add(map);
                            }
                        }
                    } else {
                        maps = null;
                    }
                    // Same filtering and fallback as kind 0, rendered into sectionYan.
                    List acceptances = emptyList;
                    if (maps != null) {
                        acceptances = maps;
                    }
                    ViewGroup viewGroup = activity.sectionYan;
                    if (viewGroup == null) {
                        Checks.throwUninitialized("ilanKabulleri");
                        throw null;
                    }
                    viewGroup.removeAllViews();
                    View view = activity.sectionYan;
                    if (view == null) {
                        Checks.throwUninitialized("ilanKabulleri");
                        throw null;
                    }
                    view.setVisibility(acceptances.isEmpty() ? 8 : 0);
                    // Both formats use the device's default time zone and are created for each
                    // response; the end is shown only as hours and minutes, so a first shift
                    // ending on a later day shows no date for its end.
                    DateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr"));
                    DateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("tr"));
                    for (Map map : (List<Map>) acceptances) {
                        Object listingValue = map.get("ilan");
                        // Entries without ilan are skipped; any other value is turned into text
                        // with toString, so an Integer 7 becomes "7" but a Double 7.0 becomes
                        // "7.0", and that string is what ShiftApplyListener receives.
                        if (listingValue != null) {
                            String listing = listingValue.toString();
                            if (listing != null) {
                                // ilkMesai must be a Map whose bas and bit are numbers, read as
                                // epoch milliseconds since they feed new Date; a missing map or
                                // non-number leaves that bound null.
                                Object firstShiftValue = map.get("ilkMesai");
                                Map firstShift = firstShiftValue instanceof Map ? (Map) firstShiftValue : null;
                                Object startValue = firstShift != null ? firstShift.get("bas") : null;
                                Number startNumber = startValue instanceof Number ? (Number) startValue : null;
                                Long start;
                                if (startNumber != null) {
                                    start = startNumber.longValue();
                                } else {
                                    start = null;
                                }
                                Object endValue = firstShift != null ? firstShift.get("bit") : null;
                                Number endNumber = endValue instanceof Number ? (Number) endValue : null;
                                Long end;
                                if (endNumber != null) {
                                    end = endNumber.longValue();
                                } else {
                                    end = null;
                                }
                                // Time left until the first shift, e.g. "1 gün 3 saat sonra"
                                String remaining;
                                if (start != null) {
                                    // Whole minutes until the start, clamped at zero so a shift
                                    // that already began counts as zero; integer division
                                    // truncates, so 59 seconds left gives 0.
                                    long minutesLeft = (start.longValue() - System.currentTimeMillis()) / 60000L;
                                    if (minutesLeft < 0L) {
                                        minutesLeft = 0L;
                                    }
                                    StringBuilder builder = new StringBuilder();
                                    // Days first, then the leftover hours; any part that is zero
                                    // becomes null and is left out. With 90 minutes left: days 0
                                    // is dropped, hours is 1, minutes is 30, giving "1 saat 30
                                    // dk".
                                    long days = minutesLeft / 1440L;
                                    Number dayCount = days;
                                    if (days <= 0L) {
                                        dayCount = null;
                                    }
                                    String dayText = dayCount != null ? dayCount.longValue() + " gün" : null;
                                    long hours = minutesLeft % 1440L / 60L;
                                    Number hourCount = hours;
                                    if (hours <= 0L) {
                                        hourCount = null;
                                    }
                                    String hourText;
                                    if (hourCount != null) {
                                        hourText = hourCount.longValue() + " saat";
                                    } else {
                                        hourText = null;
                                    }
                                    long minutes = minutesLeft % 60L;
                                    Number minuteCount = minutes;
                                    // Minutes are dropped once a full day remains, so 1 day, 0
                                    // hours and 5 minutes reads only "1 gün".
                                    if (minutes <= 0L || minutesLeft >= 1440L) {
                                        minuteCount = null;
                                    }
                                    String countdown = ListUtils3.joinToString(ArrayLists.listOfNotNull(new String[]{dayText, hourText,
                                            minuteCount != null ? minuteCount.longValue() + " dk" : null}), " ", null, 62);
                                    // When every part was dropped, meaning under a minute left or
                                    // already started, the word birazdan stands in for the
                                    // countdown.
                                    if (countdown.length() == 0) {
                                        countdown = "birazdan";
                                    }
                                    // FormHelpers.appendTwo builds the final text from the
                                    // countdown and the " sonra" suffix using the still-empty
                                    // builder.
                                    remaining = FormHelpers.appendTwo(builder, countdown, " sonra");
                                } else {
                                    remaining = null;
                                }
                                ViewGroup container = activity.sectionYan;
                                if (container == null) {
                                    Checks.throwUninitialized("ilanKabulleri");
                                    throw null;
                                }
                                TextView textView = new TextView(activity);
                                StringBuilder builder = new StringBuilder("📢 İlan başvurunuz kabul edildi: ");
                                Object firmName = map.get("firmaAdi");
                                if (firmName == null) {
                                    firmName = "Firma";
                                }
                                // The first-shift line appears only when both bas and bit exist;
                                // otherwise the card goes straight from the firm name to the
                                // question.
                                textView.setText(builder.append(firmName).append('\n')
                                        .append(start != null && end != null
                                        ? "İlk mesainiz: " + dateTimeFormat.format(new Date(start.longValue())) + "–"
                                        + timeFormat.format(new Date(end.longValue())) + " (" + remaining + ")\n" : "")
                                        .append("Kabul ediyor musunuz? Kabul ederseniz firmanın kuryesi olursunuz; görev kuralları geçerlidir.")
                                        .toString());
                                textView.setTextSize(14.0F);
                                textView.setPadding(24, 20, 24, 12);
                                textView.setBackgroundColor(-2034946);
                                // Text and button row are added as two separate children of
                                // sectionYan with the same background so they read as one card;
                                // only the row carries the 12-pixel bottom margin.
                                container.addView(textView);
                                LinearLayout buttonRow = new LinearLayout(activity);
                                buttonRow.setOrientation(0);
                                buttonRow.setBackgroundColor(-2034946);
                                buttonRow.setPadding(16, 0, 16, 12);
                                Button acceptButton = new Button(activity);
                                acceptButton.setText("Kabul ediyorum");
                                // This listener gets the listing string instead of a numeric id;
                                // byte 0 accepts and byte 1 rejects.
                                acceptButton.setOnClickListener(new ShiftApplyListener(listing, activity, (byte) 0));
                                // Width 0 with weight 1.0 gives each of the two buttons an equal
                                // half of the row.
                                buttonRow.addView(acceptButton, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                Button rejectButton = new Button(activity);
                                rejectButton.setText("Reddet");
                                rejectButton.setOnClickListener(new ShiftApplyListener(listing, activity, (byte) 1));
                                buttonRow.addView(rejectButton, new LinearLayout.LayoutParams(0, -2, 1.0F));
                                ViewGroup rowContainer = activity.sectionYan;
                                if (rowContainer == null) {
                                    Checks.throwUninitialized("ilanKabulleri");
                                    throw null;
                                }
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                                params.bottomMargin = 12;
                                rowContainer.addView(buttonRow, params);
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                int i = FirmalarimActivity.defaultValue;
                // Toast duration 0 is LENGTH_SHORT; the status reload follows, and this branch
                // runs without the finishing check.
                Toast.makeText(activity, "Başvuru gönderildi", 0).show();
                activity.fetchSupportStatus();
                return;
            }
            case 9: {
                int i = FirmalarimActivity.defaultValue;
                // Kinds 9 and 12 reload the status without any message.
                activity.fetchSupportStatus();
                return;
            }
            case 11: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    List list = result instanceof List ? (List) result : null;
                    ArrayList maps;
                    if (list != null) {
                        maps = new ArrayList<>();
                        for (Object item : (Iterable) list) {
                            Map map = item instanceof Map ? (Map) item : null;
                            if (map != null) {
                                maps.add(map);
                            }
                        }
                    } else {
                        maps = null;
                    }
                    // Shift requests follow the kind 0 pattern, rendered into sectionIlan with
                    // RequestClickListener bytes 2 for accept and 3 for reject.
                    List shiftRequests = emptyList;
                    if (maps != null) {
                        shiftRequests = maps;
                    }
                    ViewGroup viewGroup = activity.sectionIlan;
                    if (viewGroup == null) {
                        Checks.throwUninitialized("mesaiIstekleri");
                        throw null;
                    }
                    viewGroup.removeAllViews();
                    View view = activity.sectionIlan;
                    if (view == null) {
                        Checks.throwUninitialized("mesaiIstekleri");
                        throw null;
                    }
                    view.setVisibility(shiftRequests.isEmpty() ? 8 : 0);
                    for (Map map : (List<Map>) shiftRequests) {
                        Object idValue = map.get("id");
                        Number id = idValue instanceof Number ? (Number) idValue : null;
                        if (id != null) {
                            long requestId = id.longValue();
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(1);
                            linearLayout.setPadding(24, 20, 24, 20);
                            linearLayout.setBackgroundColor(-3015963);
                            TextView textView = new TextView(activity);
                            StringBuilder builder = new StringBuilder("Mesai isteği: ");
                            Object firm = map.get("firma");
                            if (firm == null) {
                                firm = "işletme";
                            }
                            StringBuilder header = builder.append(firm).append('\n');
                            // A missing ozet leaves just the header line followed by a newline.
                            Object summary = map.get("ozet");
                            if (summary == null) {
                                summary = "";
                            }
                            textView.setText(header.append(summary).toString());
                            textView.setTextSize(15.0F);
                            linearLayout.addView(textView);
                            LinearLayout buttonRow = new LinearLayout(activity);
                            buttonRow.setOrientation(0);
                            buttonRow.setPadding(0, 12, 0, 0);
                            Button acceptButton = new Button(activity);
                            acceptButton.setText("Kabul et");
                            acceptButton.setOnClickListener(new RequestClickListener(acceptButton, requestId, activity, (byte) 2));
                            buttonRow.addView(acceptButton);
                            Button rejectButton = new Button(activity);
                            rejectButton.setText("Reddet");
                            rejectButton.setOnClickListener(new RequestClickListener(rejectButton, requestId, activity, (byte) 3));
                            buttonRow.addView(rejectButton);
                            linearLayout.addView(buttonRow);
                            ViewGroup container = activity.sectionIlan;
                            if (container == null) {
                                Checks.throwUninitialized("mesaiIstekleri");
                                throw null;
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.bottomMargin = 8;
                            container.addView(linearLayout, params);
                        }
                    }
                }
                return;
            }
            case 12: {
                int i = FirmalarimActivity.defaultValue;
                activity.fetchSupportStatus();
                return;
            }
            case 15: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    List list = result instanceof List ? (List) result : null;
                    // Here a non-list result keeps the empty list directly, with no separate null
                    // step.
                    List formerFirms = emptyList;
                    if (list != null) {
                        ArrayList maps = new ArrayList<>();
                        for (Object item : (Iterable) list) {
                            Map map = item instanceof Map ? (Map) item : null;
                            if (map != null) {
                                maps.add(map);
                            }
                        }
                        formerFirms = maps;
                    }
                    ViewGroup viewGroup = activity.sectionEski;
                    if (viewGroup == null) {
                        Checks.throwUninitialized("eskiFirmalar");
                        throw null;
                    }
                    // Unlike the other list branches, the visibility of sectionEski is never
                    // changed; an empty list leaves it empty, without even the title.
                    viewGroup.removeAllViews();
                    if (!formerFirms.isEmpty()) {
                        ViewGroup headerContainer = activity.sectionEski;
                        if (headerContainer == null) {
                            Checks.throwUninitialized("eskiFirmalar");
                            throw null;
                        }
                        TextView title = new TextView(activity);
                        title.setText("Eski çalıştığım firmalar");
                        title.setTextSize(15.0F);
                        // Style 1 is Typeface.BOLD, applied on top of the view's current typeface.
                        title.setTypeface(title.getTypeface(), 1);
                        title.setPadding(0, 16, 0, 8);
                        headerContainer.addView(title);
                        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", new Locale("tr"));
                        for (Map map : (List<Map>) formerFirms) {
                            Object joinedValue = map.get("katilma");
                            Number joined = joinedValue instanceof Number ? (Number) joinedValue : null;
                            // katilma and ayrilma are epoch milliseconds; period joins the dates
                            // that exist with " – ", so a join date alone gives just that date and
                            // neither gives an empty string.
                            String joinedText = joined != null ? dateFormat.format(new Date(joined.longValue())) : null;
                            Object leftValue = map.get("ayrilma");
                            Number left = leftValue instanceof Number ? (Number) leftValue : null;
                            String period = ListUtils3.joinToString(ArrayLists.listOfNotNull(new String[]{joinedText,
                                    left != null ? dateFormat.format(new Date(left.longValue())) : null}),
                                    " – ", null, 62);
                            ViewGroup container = activity.sectionEski;
                            if (container == null) {
                                Checks.throwUninitialized("eskiFirmalar");
                                throw null;
                            }
                            TextView textView = new TextView(activity);
                            StringBuilder builder = new StringBuilder();
                            Object name = map.get("ad");
                            // A missing ad falls back to kod; if both are missing,
                            // StringBuilder.append writes the word null.
                            if (name == null) {
                                name = map.get("kod");
                            }
                            // A tur equal to arac_kurum adds a suffix; the period gets its " · "
                            // prefix only when it is not empty.
                            StringBuilder line = builder.append(name)
                                    .append(Checks.areEqual(map.get("tur"), "arac_kurum") ? " (kurye yönetim kurumu)"
                                    : "").append(period.length() > 0 ? " · ".concat(period) : "");
                            Object ratingValue = map.get("puan");
                            Number rating = ratingValue instanceof Number ? (Number) ratingValue : null;
                            String ratingText;
                            if (rating != null) {
                                // The rating is appended with Number's toString, so an Integer 4
                                // shows as 4 and a Double 4.0 as 4.0; a missing or non-number puan
                                // adds nothing.
                                ratingText = " · ★ " + rating;
                            } else {
                                ratingText = null;
                            }
                            if (ratingText == null) {
                                ratingText = "";
                            }
                            textView.setText(line.append(ratingText).toString());
                            textView.setTextColor(-10066330);
                            textView.setPadding(0, 6, 0, 6);
                            container.addView(textView);
                        }
                    }
                }
                return;
            }
            case 17: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    List list = result instanceof List ? (List) result : null;
                    ArrayList maps;
                    if (list != null) {
                        maps = new ArrayList<>();
                        for (Object item : (Iterable) list) {
                            Map map = item instanceof Map ? (Map) item : null;
                            if (map != null) {
                                maps.add(map);
                            }
                        }
                    } else {
                        maps = null;
                    }
                    // Task offers follow the same pattern into sectionMesai, with
                    // RequestClickListener bytes 0 for accept and 1 for reject.
                    List offers = emptyList;
                    if (maps != null) {
                        offers = maps;
                    }
                    ViewGroup viewGroup = activity.sectionMesai;
                    if (viewGroup == null) {
                        Checks.throwUninitialized("gorevTeklifleri");
                        throw null;
                    }
                    viewGroup.removeAllViews();
                    View view = activity.sectionMesai;
                    if (view == null) {
                        Checks.throwUninitialized("gorevTeklifleri");
                        throw null;
                    }
                    view.setVisibility(offers.isEmpty() ? 8 : 0);
                    DateFormat dateFormat = new SimpleDateFormat("dd.MM HH:mm", new Locale("tr"));
                    for (Map map : (List<Map>) offers) {
                        Object idValue = map.get("id");
                        Number id = idValue instanceof Number ? (Number) idValue : null;
                        if (id != null) {
                            long offerId = id.longValue();
                            Object startValue = map.get("bas");
                            Number start = startValue instanceof Number ? (Number) startValue : null;
                            String startText;
                            // A missing or non-number bas leaves the start blank; a missing bit
                            // shows süresiz in place of the end time.
                            if (start == null || (startText = dateFormat.format(new Date(start.longValue()))) == null) {
                                startText = "";
                            }
                            Object endValue = map.get("bit");
                            Number end = endValue instanceof Number ? (Number) endValue : null;
                            String endText;
                            if (end == null || (endText = dateFormat.format(new Date(end.longValue()))) == null) {
                                endText = "süresiz";
                            }
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(1);
                            linearLayout.setPadding(24, 20, 24, 20);
                            linearLayout.setBackgroundColor(-68665);
                            TextView textView = new TextView(activity);
                            StringBuilder builder = new StringBuilder("Görev teklifi: ");
                            // isteyen heads the card and veren starts the second line, each with
                            // its own fallback word when absent.
                            Object requester = map.get("isteyen");
                            if (requester == null) {
                                requester = "işletme";
                            }
                            StringBuilder header = builder.append(requester).append('\n');
                            Object giver = map.get("veren");
                            if (giver == null) {
                                giver = "İşletmeniz";
                            }
                            textView.setText(header.append(giver).append(" · ").append(startText).append(" – ")
                                    .append(endText).toString());
                            textView.setTextSize(15.0F);
                            linearLayout.addView(textView);
                            LinearLayout buttonRow = new LinearLayout(activity);
                            buttonRow.setOrientation(0);
                            buttonRow.setPadding(0, 12, 0, 0);
                            Button acceptButton = new Button(activity);
                            acceptButton.setText("Kabul et");
                            acceptButton.setOnClickListener(new RequestClickListener(acceptButton, offerId, activity, (byte) 0));
                            buttonRow.addView(acceptButton);
                            Button rejectButton = new Button(activity);
                            rejectButton.setText("Reddet");
                            rejectButton.setOnClickListener(new RequestClickListener(rejectButton, offerId, activity, (byte) 1));
                            buttonRow.addView(rejectButton);
                            linearLayout.addView(buttonRow);
                            ViewGroup container = activity.sectionMesai;
                            if (container == null) {
                                Checks.throwUninitialized("gorevTeklifleri");
                                throw null;
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.bottomMargin = 8;
                            container.addView(linearLayout, params);
                        }
                    }
                }
                return;
            }
            // Renders the support status and needs a Map; any other result, including a List,
            // returns without touching sectionTeklif at all.
            default: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Map status = result instanceof Map ? (Map) result : null;
                    if (status != null) {
                        // Only Boolean.TRUE counts, so a missing kendi or a string "true" means
                        // the courier is not independent.
                        boolean independent = Checks.areEqual(status.get("kendi"), Boolean.TRUE);
                        Object jobsValue = status.get("isler");
                        List list = jobsValue instanceof List ? (List) jobsValue : null;
                        ArrayList maps;
                        if (list != null) {
                            maps = new ArrayList<>();
                            for (Object item : (Iterable) list) {
                                Map map = item instanceof Map ? (Map) item : null;
                                if (map != null) {
                                    maps.add(map);
                                }
                            }
                        } else {
                            maps = null;
                        }
                        List jobs = emptyList;
                        if (maps != null) {
                            jobs = maps;
                        }
                        ViewGroup viewGroup = activity.sectionTeklif;
                        if (viewGroup == null) {
                            Checks.throwUninitialized("destekBolumu");
                            throw null;
                        }
                        viewGroup.removeAllViews();
                        // The section is shown when the courier is registered, may register, is a support courier or has jobs
                        int visible;
                        if (!independent) {
                            Object canOpen = status.get("acabilir");
                            Boolean yes = Boolean.TRUE;
                            // Example: kendi false, acabilir false, araci missing and an empty
                            // isler give 0, so the section is set GONE and no card is built.
                            if (!Checks.areEqual(canOpen, yes) && !Checks.areEqual(status.get("araci"), yes) && ((Collection) jobs).isEmpty()) {
                                visible = 0;
                            } else {
                                visible = 1;
                            }
                        } else {
                            visible = 1;
                        }
                        View view = activity.sectionTeklif;
                        if (view == null) {
                            Checks.throwUninitialized("destekBolumu");
                            throw null;
                        }
                        view.setVisibility(visible != 0 ? 0 : 8);
                        if (visible != 0) {
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(1);
                            linearLayout.setPadding(24, 20, 24, 20);
                            linearLayout.setBackgroundColor(-68665);
                            TextView textView = new TextView(activity);
                            // Message priority: independent first, then araci, and otherwise the
                            // offer to become independent, which is what shows when only acabilir
                            // or existing jobs made the section visible.
                            textView.setText(independent
                                    ? "Bağımsız esnaf kurye kaydınız açık (firmalarla kendi adınıza çalışırsınız)"
                                    : Checks.areEqual(status.get("araci"), Boolean.TRUE)
                                    ? "Destek kurye görevi (kurye yönetim kurumunuz gönderir)"
                                    : "Bağımsız esnaf kurye olabilirsiniz (şahıs firmanızla, firmalarla doğrudan)");
                            textView.setTextSize(15.0F);
                            linearLayout.addView(textView);
                            // gun is expected as yyyy-MM-dd text and is shown again as dd.MM.
                            DateFormat shortFormat = new SimpleDateFormat("dd.MM", new Locale("tr"));
                            DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr"));
                            for (Map job : (List<Map>) jobs) {
                                Object dayValue = job.get("gun");
                                String day = dayValue instanceof String ? (String) dayValue : null;
                                String dayText;
                                if (day != null) {
                                    Object formatted;
                                    // A parse error is caught into a FailureResult and then turned
                                    // into null, so a malformed day only drops the time part
                                    // instead of aborting the loop.
                                    try {
                                        Date date = isoFormat.parse(day);
                                        formatted = shortFormat.format(date);
                                    } catch (Throwable e) {
                                        formatted = new FailureResult(e);
                                    }
                                    if (formatted instanceof FailureResult) {
                                        formatted = null;
                                    }
                                    dayText = (String) formatted;
                                } else {
                                    dayText = null;
                                }
                                Object state = job.get("durum");
                                // basvuru and firmada get their own labels; any other durum,
                                // including a missing one, is shown as approved.
                                String stateText = Checks.areEqual(state, "basvuru") ? "başvuru bekliyor"
                                        : Checks.areEqual(state, "firmada") ? "firmanın onayında" : "onaylandı";
                                TextView jobView = new TextView(activity);
                                StringBuilder builder = new StringBuilder("• ");
                                Object firmName = job.get("firmaAdi");
                                if (firmName == null) {
                                    firmName = "firma";
                                }
                                StringBuilder line = builder.append(firmName);
                                String timeText;
                                // The time part is written only when the day parsed; bas and bit
                                // are appended as they come, unformatted, and a missing one leaves
                                // that side of the dash empty.
                                if (dayText != null) {
                                    StringBuilder timeBuilder = new StringBuilder(" · ").append(dayText).append(' ');
                                    Object start = job.get("bas");
                                    if (start == null) {
                                        start = "";
                                    }
                                    StringBuilder range = timeBuilder.append(start).append('–');
                                    Object end = job.get("bit");
                                    if (end == null) {
                                        end = "";
                                    }
                                    timeText = range.append(end).toString();
                                } else {
                                    timeText = "";
                                }
                                jobView.setText(line.append(timeText).append(" · ").append(stateText).toString());
                                jobView.setTextSize(14.0F);
                                linearLayout.addView(jobView);
                            }
                            // The open button appears only for a courier who is not independent
                            // and has acabilir true; apply and close appear only for an
                            // independent one. SupportClickListener bytes 0, 1 and 2 tell them
                            // apart, so a courier shown only for araci or jobs gets no buttons.
                            if (!independent && Checks.areEqual(status.get("acabilir"), Boolean.TRUE)) {
                                Button openButton = new Button(activity);
                                openButton.setText("Bağımsız esnaf kurye kaydı aç");
                                openButton.setOnClickListener(new SupportClickListener(activity, (byte) 0));
                                linearLayout.addView(openButton);
                            }
                            if (independent) {
                                Button applyButton = new Button(activity);
                                applyButton.setText("Firmaya başvur (kendi adınıza)");
                                applyButton.setOnClickListener(new SupportClickListener(activity, (byte) 1));
                                linearLayout.addView(applyButton);
                                Button closeButton = new Button(activity);
                                closeButton.setText("Bağımsız esnaf kurye kaydını kapat");
                                closeButton.setOnClickListener(new SupportClickListener(activity, (byte) 2));
                                linearLayout.addView(closeButton);
                            }
                            ViewGroup container = activity.sectionTeklif;
                            if (container == null) {
                                Checks.throwUninitialized("destekBolumu");
                                throw null;
                            }
                            // The card is added without LayoutParams, so the container's default
                            // parameters apply.
                            container.addView(linearLayout);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Reports a failure for this kind. Kinds 2, 3, 5, 6 and 16 first check isFinishing. Kinds 4,
     * 14, 18, 20 and the default show their message without that check, and 8, 10 and 13 hand off
     * to FirmalarimActivity.showFailure.
     */
    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 2: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing()) {
                    // Toast duration 1 is LENGTH_LONG; the text comes from ErrorMessages.messageOf
                    // rather than the raw exception.
                    Toast.makeText(activity, ErrorMessages.messageOf(e), 1).show();
                }
                return;
            }
            case 3: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, ErrorMessages.messageOf(e), 1).show();
                }
                return;
            }
            case 4: {
                int i = FirmalarimActivity.defaultValue;
                // getMessage may return null; the empty-string fallback keeps the search below
                // from working on null.
                String message = e.getMessage();
                if (message == null) {
                    message = "";
                }
                // When the message contains ARAMA:, the text after it up to the next double quote
                // is trimmed and shown, so a message ending in ARAMA: no match"} shows no match;
                // otherwise a fixed not-found hint asking to check the connection is shown.
                ToastUtil.show(activity, StringOps.contains(message, "ARAMA:", false)
                        ? StringOps.trim(StringOps.substringBefore(StringOps.substringAfter(message, "ARAMA:"), "\"")).toString()
                        : "Bulunamadı. İnternet bağlantısını kontrol edin.", 1);
                return;
            }
            case 5: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, ErrorMessages.messageOf(e), 1).show();
                }
                return;
            }
            case 6: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing()) {
                    // Same as kinds 2, 3 and 5 but shown through ToastUtil.show instead of Toast
                    // directly.
                    ToastUtil.show(activity, ErrorMessages.messageOf(e), 1);
                }
                return;
            }
            case 8:
                // Kinds 8, 10 and 13 delegate to the activity's static showFailure with the
                // exception.
                FirmalarimActivity.showFailure(activity, e);
                return;
            case 10:
                FirmalarimActivity.showFailure(activity, e);
                return;
            case 13:
                FirmalarimActivity.showFailure(activity, e);
                return;
            case 14: {
                int i = FirmalarimActivity.defaultValue;
                // Prefixes the message with "Hata: " and shows it even if the activity is
                // finishing.
                ToastUtil.show(activity, "Hata: ".concat(ErrorMessages.messageOf(e)), 1);
                return;
            }
            case 16: {
                int i = FirmalarimActivity.defaultValue;
                if (!activity.isFinishing()) {
                    ToastUtil.show(activity, ErrorMessages.messageOf(e), 1);
                }
                return;
            }
            case 18: {
                int i = FirmalarimActivity.defaultValue;
                // Prefixes the message to say the request could not be deleted; no finishing
                // check.
                ToastUtil.show(activity, "Talep silinemedi: ".concat(ErrorMessages.messageOf(e)), 1);
                return;
            }
            case 20:
                // Uses the raw exception message instead of ErrorMessages.messageOf; string
                // concatenation writes a null message as the word null.
                Toast.makeText(activity, "Firmadan ayrılma başarısız: " + e.getMessage(), 1).show();
                return;
            default:
                // Any kind not listed above, including success-only kinds such as 0 and 17, lands
                // here.
                ToastUtil.show(activity, "Hata: ".concat(ErrorMessages.messageOf(e)), 1);
                return;
        }
    }
}
