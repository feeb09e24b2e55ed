/*
 * Holds four untyped slots whose meaning depends on which constructor built the instance and which
 * methods are used on it. Constructor id 2 sets up a list of added fragments plus maps of active
 * state managers, used by the add, find and remove methods. The same fields also serve as lazily
 * cached permission Booleans, as four providers assembled into a ShiftDao by get, or as a view,
 * parent, signal and operation for onCancel. Each method casts the fields to the type it needs, so
 * callers must use only the methods that match how the instance was filled. getInstance lazily
 * creates one shared id-0 instance.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class FragmentRegistry implements CancelCallback, ValueProvider {

    /**
     * Shared instance created on first getInstance call.
     */
    public static FragmentRegistry instance;

    public Object addedFragments;

    public Object activeFragments;

    public Object ignoredStates;
    public Object pendingOperations;

    /**
     * Id 4 and id 2 allocate typed containers; any other id leaves the first three fields null,
     * which the permission checks read as not yet checked.
     */
    public FragmentRegistry(byte id) {
        switch (id) {
            default: {
                addedFragments = null;
                activeFragments = null;
                ignoredStates = null;
                pendingOperations = new ArrayDeque<>();
                break;
            }
            case 4: {
                addedFragments = new CompactMap(0);
                activeFragments = new SparseArray<>();
                ignoredStates = new LongKeyedArray();
                pendingOperations = new CompactMap(0);
                break;
            }
            case 2: {
                addedFragments = new ArrayList<>();
                activeFragments = new HashMap<>();
                ignoredStates = new HashMap<>();
                break;
            }
        }
    }

    public FragmentRegistry(Object first, Object second, Object third, Object fourth) {
        addedFragments = first;
        activeFragments = second;
        ignoredStates = third;
        pendingOperations = fourth;
    }

    public FragmentRegistry() {
    }

    /**
     * Synchronized so concurrent first callers all receive the same instance.
     */
    public static synchronized FragmentRegistry getInstance() {
        FragmentRegistry instance = FragmentRegistry.instance;
        instance = instance == null ? new FragmentRegistry((byte) 0) : instance;
        FragmentRegistry.instance = instance;
        return instance;
    }


    /**
     * Adding the same fragment twice throws; the contains check runs outside the lock and only the
     * add itself is synchronized.
     */
    public void addFragment(HostedFragment fragmentState) {
        if (!((ArrayList) addedFragments).contains(fragmentState)) {
            synchronized ((ArrayList) addedFragments) {
                ((ArrayList) addedFragments).add(fragmentState);
            }
            fragmentState.added = true;
        } else {
            MiscHelper.throwIllegalStateWithValue(fragmentState, "Fragment already added: ");
        }
    }

    public HostedFragment findActiveFragment(String str) {
        FragmentStateManager stateManager = ((HashMap<String, FragmentStateManager>) activeFragments).get(str);
        if (stateManager != null) {
            return stateManager.c;
        }
        return null;
    }

    /**
     * For each non-null manager, returns its fragment when who matches, otherwise searches that
     * fragment's child store recursively; the first non-null hit wins, in HashMap iteration order.
     */
    public HostedFragment findFragmentRecursive(String str) {
        for (FragmentStateManager stateManager : ((HashMap<String, FragmentStateManager>) activeFragments).values()) {
            if (stateManager != null) {
                HostedFragment fragmentState = stateManager.c;
                if (!str.equals(fragmentState.who)) {
                    fragmentState = fragmentState.childFragmentManager.fragmentStore.findFragmentRecursive(str);
                }
                if (fragmentState != null) {
                    return fragmentState;
                }
            }
        }
        return null;
    }

    /**
     * Null entries, left behind by removeActiveFragment, are skipped.
     */
    public ArrayList getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList<>();
        for (FragmentStateManager stateManager : ((HashMap<String, FragmentStateManager>) activeFragments).values()) {
            if (stateManager != null) {
                arrayList.add(stateManager);
            }
        }
        return arrayList;
    }

    /**
     * Unlike getActiveFragmentStates, null entries are kept as null, so the list has one slot per
     * key ever added.
     */
    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList<>();
        for (FragmentStateManager stateManager : ((HashMap<String, FragmentStateManager>) activeFragments).values()) {
            if (stateManager != null) {
                arrayList.add(stateManager.c);
            } else {
                arrayList.add(null);
            }
        }
        return arrayList;
    }

    /**
     * An empty list gives the immutable shared empty list; otherwise a copy taken under the lock,
     * so callers may iterate it while the source changes.
     */
    public List getAddedFragments() {
        if (((ArrayList) addedFragments).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (((ArrayList) addedFragments)) {
            return new ArrayList((ArrayList) addedFragments);
        }
    }

    @Override
    public Object get() {
        ValueProvider executorFactory = (ValueProvider) addedFragments;
        Executor executor = (Executor) executorFactory.get();

        ValueProvider eventStore = (ValueProvider) activeFragments;
        EventStoreDb eventStoreDb = (EventStoreDb) eventStore.get();

        LazyProvider invalidators = (LazyProvider) ignoredStates;
        ContextBuilder invalidators2 = (ContextBuilder) invalidators.get();

        ValueProvider factory = (ValueProvider) pendingOperations;
        EventStoreDb eventStoreDb2 = (EventStoreDb) factory.get();

        ShiftDao object = new ShiftDao();
        object.executor = executor;
        object.eventStore = eventStoreDb;
        object.contextBuilder = invalidators2;
        object.secondEventStore = eventStoreDb2;
        return object;
    }


    public boolean hasNetworkStatePermission(Context context) {
        // ignoredStates caches the ACCESS_NETWORK_STATE check; 0 is PERMISSION_GRANTED, and the
        // check runs only while the cache is null.
        if ((Boolean) ignoredStates == null) {
            ignoredStates = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        // The debug message is logged on every call while the permission is missing, not only on
        // the first.
        if (!(Boolean) ignoredStates && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) ignoredStates;
    }

    public boolean hasWakeLockPermission(Context context) {

        // Same caching as hasNetworkStatePermission, for WAKE_LOCK in activeFragments.
        Boolean bool = (Boolean) activeFragments;
        if (bool == null) {
            bool = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
            activeFragments = bool;
        }
        if (!bool && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
        }
        return (Boolean) activeFragments;
    }

    public void addActiveFragment(FragmentStateManager stateManager) {
        HostedFragment fragmentState = stateManager.c;
        String s = fragmentState.who;
        HashMap map = (HashMap) activeFragments;
        // A key already mapped to a manager keeps its first manager; a key set to null by
        // removeActiveFragment can be filled again.
        if (map.get(s) != null) {
            return;
        }
        map.put(fragmentState.who, stateManager);
        if (FragmentHostManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragmentState);
        }
    }

    public void removeActiveFragment(FragmentStateManager stateManager) {
        HostedFragment fragmentState = stateManager.c;
        // Only fragments being removed are also dropped from the retained set.
        if (fragmentState.removing) {
            ((RetainedFragments) pendingOperations).remove(fragmentState);
        }
        // The key stays mapped to null instead of being removed; the message is logged only when a
        // manager was actually present.
        if (((HashMap) activeFragments).put(fragmentState.who, null) != null && FragmentHostManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragmentState);
        }
    }

    @Override
    public void onCancel() {
        View view = (View) addedFragments;
        view.clearAnimation();
        ((ViewGroup) activeFragments).endViewTransition(view);
        ((CompletionSignal) ignoredStates).signal();
        if (FragmentHostManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animation from operation " + (EffectOperation) pendingOperations + " has been cancelled.");
        }
    }
}
