/*
 * Collects named diagnostic values into groups and serializes them as JSON strings. Each value is
 * stamped with the milliseconds elapsed since a base point, which is captured on the first write,
 * so all records share one monotonic timeline; the wall-clock base is emitted as "t" so the stamps
 * can be converted back. A group keeps one latest record per key through put, and up to five
 * rolling records per key through append. The synchronized registry methods create groups on
 * demand, and getState or getStateByKey build JSON from every group or only from the groups that
 * hold one key.
 */
package app.error.codes;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticsRegistry {
    /**
     * Maps a group name to its group. It is a plain HashMap, so this class's own access goes
     * through synchronized methods.
     */
    public HashMap<String, MetricGroup> groups = new HashMap();
    /**
     * -1 means the base is not yet set; initBaseTimes fills both base fields together.
     */
    public long baseElapsed = -1;
    public long baseTime = -1;

    public abstract static class InstanceHolder {
        /**
         * Holder idiom: the JVM creates this instance when InstanceHolder is first used, which
         * getInstance triggers.
         */
        public static final StatisticsRegistry instance = new StatisticsRegistry();

        public static StatisticsRegistry get() {
            return instance;
        }
    }

    public static class Record {
        public long timestamp;
        public String name;
        public String value;

        public Record(long timestamp, String name, String value) {
            this.timestamp = timestamp;
            this.name = name;
            this.value = value;
        }

        public JSONArray toJson() {
            JSONArray array = new JSONArray();
            // Serialized as a positional triple [elapsedMs, key, value], for example [2500,
            // "state", "1"].
            array.put(this.timestamp);
            array.put(this.name);
            array.put(this.value);
            return array;
        }
    }

    public static class MetricGroup {
        public final HashMap<String, Record> latest;
        public final HashMap<String, ArrayList<Record>> history;

        public MetricGroup() {
            this.latest = new HashMap();
            this.history = new HashMap();
        }
        
        /**
         * Turns null into the text "null", so a record never holds a null value.
         */
        public static String stringOf(Object obj) {
            return obj == null ? "null" : obj.toString();
        }

        public void put(String key, Object value, long elapsedTime) {
            // Replaces any earlier latest record for the key and leaves history untouched, so the
            // same key can sit in both maps.
            this.latest.put(key, new Record(elapsedTime, key, stringOf(value)));
        }

        public void append(String key, Object value, long elapsedTime) {
            ArrayList<Record> records = this.history.get(key);
            if (records == null) {
                records = new ArrayList();
                this.history.put(key, records);
            }

            records.add(new Record(elapsedTime, key, stringOf(value)));
            // Keep only the five most recent records.
            while (records.size() > 5) {
                records.remove(0);
            }
        }

        public boolean hasKey(String key) {
            return this.latest.containsKey(key) || this.history.containsKey(key);
        }

        public JSONArray getJsonFor(String key) {
            JSONArray array = new JSONArray();
            Record latestRecord = this.latest.get(key);
            if (latestRecord != null) {
                // The latest record comes first, then the history from oldest to newest. For
                // example, one put and two appends of the same key give a three-element array.
                array.put(latestRecord.toJson());
            }

            ArrayList<Record> historyRecords = this.history.get(key);
            if (historyRecords != null) {
                Iterator it = historyRecords.iterator();

                while (it.hasNext()) {
                    array.put(((Record) it.next()).toJson());
                }
            }

            return array;
        }

        public JSONArray toJson() {
            JSONArray array = new JSONArray();
            // Values are copied to a list before iterating; the order follows HashMap iteration,
            // so keys come out unsorted and latest records precede all history records.
            Iterator it = new ArrayList(this.latest.values()).iterator();

            while (it.hasNext()) {
                array.put(((Record) it.next()).toJson());
            }

            ArrayList<Record> entries = new ArrayList();
            for (ArrayList<Record> records : this.history.values()) {
                entries.addAll(records);
            }

            Iterator recordIt = entries.iterator();

            while (recordIt.hasNext()) {
                array.put(((Record) recordIt.next()).toJson());
            }

            return array;
        }
    }

    public StatisticsRegistry() {
    }

    public static StatisticsRegistry getInstance() {
        return InstanceHolder.get();
    }

    public final MetricGroup getGroup(String name) {
        MetricGroup group = this.groups.get(name);
        if (group == null) {
            group = new MetricGroup();
            this.groups.put(name, group);
        }

        return group;
    }

    public final void initBaseTimes() {
        // Both bases are reset if either one is unset, so they are always captured at the same
        // moment and stay paired.
        if (this.baseTime < 0 || this.baseElapsed < 0) {
            this.baseTime = System.currentTimeMillis();
            this.baseElapsed = SystemClock.elapsedRealtime();
        }
    }

    public final boolean hasEntries(HashMap<String, ?> map) {
        return map.size() > 0;
    }

    public final boolean hasKeyIn(HashMap<String, MetricGroup> groups, String key) {
        Iterator it = new ArrayList(groups.values()).iterator();

        while (it.hasNext()) {
            MetricGroup group = (MetricGroup) it.next();
            if (group.hasKey(key)) {
                return true;
            }
        }

        return false;
    }

    public final long elapsedSinceBase() {
        initBaseTimes();
        // Example: if the base is at elapsedRealtime 10000 and now is 12500, the record is stamped
        // 2500.
        return SystemClock.elapsedRealtime() - this.baseElapsed;
    }

    public synchronized void putGlobal(String key, Object value) {
        // Global values go into the group named "all", which getGroup creates on first use.
        getGroup("all").put(key, value, elapsedSinceBase());
    }

    public synchronized void put(String group, String key, Object value) {
        getGroup(group).put(key, value, elapsedSinceBase());
    }

    public synchronized void appendGlobal(String key, Object value) {
        getGroup("all").append(key, value, elapsedSinceBase());
    }

    public synchronized void append(String group, String key, Object value) {
        getGroup(group).append(key, value, elapsedSinceBase());
    }

    public synchronized String getStateByKey(String key) {
        // When no group has the key, the result is "{}" with no "t" field.
        if (!hasKeyIn(this.groups, key)) {
            return "{}";
        }
        JSONObject out = new JSONObject();

        try {
            out.put("t", this.baseTime);
            Iterator it = new ArrayList(this.groups.entrySet()).iterator();

            while (it.hasNext()) {
                Map.Entry<String, MetricGroup> e = (Map.Entry) it.next();
                if (e.getValue().hasKey(key)) {
                    // Only groups holding the key appear, each mapped to that key's records, for
                    // example {"t":..., "all":[[2500,"state","1"]]}.
                    out.put(e.getKey(), e.getValue().getJsonFor(key));
                }
            }
        } catch (Throwable error) {
            // A JSON error is printed, and whatever was built before it is still returned.
            error.printStackTrace();
        }

        return out.toString();
    }

    public synchronized String getState() {
        // With no groups the result is "{}". Groups are created only by writes, so every group
        // listed here holds at least one record.
        if (!hasEntries(this.groups)) {
            return "{}";
        } else {
            JSONObject out = new JSONObject();

            try {
                out.put("t", this.baseTime);
                Iterator it = new ArrayList(this.groups.entrySet()).iterator();

                while (it.hasNext()) {
                    Map.Entry<String, MetricGroup> e = (Map.Entry) it.next();
                    out.put(e.getKey(), e.getValue().toJson());
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }

            return out.toString();
        }
    }
}
