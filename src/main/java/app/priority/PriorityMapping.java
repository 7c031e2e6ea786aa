/*
 * Keeps a two-way table between transport Priority values and small integer codes. The static
 * block puts three fixed pairs into the HashMap, then copies each pair, reversed, into the
 * SparseArray, so both directions come from one source. getValue and getPriority throw on anything
 * outside the table rather than return a default.
 */
package app.priority;

import app.channel.JsonUtils;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority;
    public static final HashMap priorityToValue;

    static {
        valueToPriority = new SparseArray();
        priorityToValue = new HashMap();
        PriorityMapping.priorityToValue.put(Priority.DEFAULT, 0);
        PriorityMapping.priorityToValue.put(Priority.VERY_LOW, 1);
        PriorityMapping.priorityToValue.put(Priority.HIGHEST, 2);
        Iterator iterator = PriorityMapping.priorityToValue.keySet().iterator();
        while (iterator.hasNext()) {
            Priority priority = (Priority)iterator.next();
            // HashMap iteration order is unspecified, and SparseArray.append still keeps keys
            // sorted when codes arrive out of order.
            PriorityMapping.valueToPriority.append(((Integer)priorityToValue.get(priority)).intValue(), priority);
        }
    }

    public static int getValue(Priority priority) {
        Integer value = (Integer)priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }

    public static Priority getPriority(int value) {
        Priority priority = (Priority)valueToPriority.get(value);
        if (priority == null) {
            // Example: getPriority(2) returns HIGHEST, while getPriority(3) finds no entry and
            // throws.
            throw new IllegalArgumentException(JsonUtils.concat(value, "Unknown Priority for value "));
        }
        return priority;
    }
}
