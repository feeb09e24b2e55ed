/*
 * Comparator whose ordering depends on the type byte given at construction, with argument holding
 * whatever that ordering needs: another comparator, a toggle group, a score holder, a score map or
 * an action name. Some cases chain a base comparator and break its ties. Others order maps by
 * score, shift state or time, several passing the second item's value first so that the usual
 * order from compareValues is reversed.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixnolia.yonetici.BaseActivity;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class SortComparator2 implements Comparator {

    public final byte type;
    public final Object argument;

    public SortComparator2(Object argument, byte type) {
        this.type = type;
        this.argument = argument;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte type = this.type;
        Object argument = this.argument;
        switch (type) {
            case 0: {
                // Falls back to a case-insensitive name comparison on ties
                int result = ((SortComparator2) argument).compare(first, second);
                if (result == 0) {
                    // Names are lowercased with the app's shared locale before comparing, so
                    // letter case never decides the order.
                    Locale locale = BaseActivity.LOCALE;
                    String firstName = ((SortItem) first).name.toLowerCase(locale);
                    String secondName = ((SortItem) second).name.toLowerCase(locale);
                    result = IntCompare.compareValues(firstName, secondName);
                }
                return result;
            }
            case 1: {
                // A null sortKey counts as zero, and the second item is passed first so larger
                // keys sort earlier: with keys 5 and null, compareValues(0, 5) places the item
                // with 5 first.
                Long zero = 0L;
                int result = ((BaseComparator) argument).compare(first, second);
                if (result == 0) {
                    Long secondKey = ((SortItem) second).sortKey;
                    Long secondValue = secondKey == null ? zero : secondKey;
                    Long firstKey = ((SortItem) first).sortKey;
                    result = IntCompare.compareValues(secondValue, firstKey != null ? firstKey : zero);
                }
                return result;
            }
            case 2: {
                int result = ((BaseComparator) argument).compare(first, second);
                // Ties from the base comparator are broken by a long read from each JSONObject,
                // larger values first; a missing value reads as 0 through optLong.
                return result == 0
                        ? IntCompare.compareValues(Long.valueOf(((JSONObject) second).optLong("")),
                        Long.valueOf(((JSONObject) first).optLong(""))) : result;
            }
            case 3: {
                MaterialButton firstButton = (MaterialButton) first;
                MaterialButton secondButton = (MaterialButton) second;
                ViewGroup group = (MaterialButtonToggleGroup) argument;
                // Buttons are compared by one boolean field, then by pressed state, then by
                // position in the group; Boolean.compareTo puts false before true at each step.
                int result = Boolean.valueOf(firstButton.q).compareTo(Boolean.valueOf(secondButton.q));
                if (result == 0) {
                    result = Boolean.valueOf(firstButton.isPressed()).compareTo(Boolean.valueOf(secondButton.isPressed()));
                    if (result == 0) {
                        result = Integer.valueOf(group.indexOfChild(firstButton))
                                .compareTo(Integer.valueOf(group.indexOfChild(secondButton)));
                    }
                }
                return result;
            }
            case 4: {
                Map secondMap = (Map) second;
                ScoreHolder holder = (ScoreHolder) argument;
                Map scores = holder.scores;
                double firstScore = 0.0;
                Double found;
                double secondScore;
                // A missing scores map or missing entry gives a score of 0.0, so with scores {"a":
                // 2.5} any other item counts as 0.0 and sorts after "a", since higher scores come
                // first.
                if (scores != null && (found = (Double) scores.get(String.valueOf(secondMap.get("")))) != null) {
                    secondScore = found;
                } else {
                    secondScore = 0.0;
                }
                Double secondValue = secondScore;
                Map firstMap = (Map) first;
                Map currentScores = holder.scores;
                if (currentScores != null) {
                    Double firstFound = (Double) currentScores.get(String.valueOf(firstMap.get("")));
                    if (firstFound != null) {
                        firstScore = firstFound;
                    }
                }
                return IntCompare.compareValues(secondValue, firstScore);
            }
            case 5: {
                Map secondMap = (Map) second;
                Map values = (Map) argument;
                // Scores come straight from the map with no default, second item first, so higher
                // scores sort earlier.
                return IntCompare.compareValues((Double) values.get(String.valueOf(secondMap.get(""))),
                        (Double) values.get(String.valueOf(((Map) first).get(""))));
            }
            case 6: {
                Object onShift = ((Map) first).get("vardiyada");
                Boolean trueValue = Boolean.TRUE;
                boolean firstOnShift = Equality.areEqual(onShift, trueValue);
                String action = (String) argument;
                // Items whose on-shift flag matches the action get rank 0 and sort before the
                // rest: for "bitir" on-shift items lead, and for any other action off-shift ones
                // do. A missing or non-true flag counts as off shift.
                return IntCompare.compareValues(firstOnShift == action.equals("bitir") ? 0 : 1,
                        Equality.areEqual(((Map) second).get("vardiyada"), trueValue) == action.equals("bitir") ? 0 : 1);
            }
            default: {
                Map secondMap = (Map) second;
                Object time = secondMap.get("zaman");
                // Both times are normalized through BaseActivity.toTimestamp and compared
                // second-first, so the newest entries come first.
                return IntCompare.compareValues(BaseActivity.toTimestamp(time),
                        BaseActivity.toTimestamp(((Map) first).get("zaman")));
            }
        }
    }
}
