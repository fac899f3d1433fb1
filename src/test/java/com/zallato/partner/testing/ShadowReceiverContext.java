/*
 * Shadows ContextImpl's registerReceiver and unregisterReceiver so that a receiver declared inside
 * a Context class gets that outer Context in onReceive. At registration such a receiver is wrapped
 * in a forwarding receiver, the pair is recorded, and the wrapper is what gets registered.
 * Unregistering looks the pair up so that the wrapper, not the original, is removed. Receivers
 * with no enclosing Context pass through unchanged.
 */
package com.zallato.partner.testing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * On a device a receiver gets, in onReceive, the context it was registered with: for the app's
 * finish receiver (IBaseActivity: ((Activity) context).finish()) its activity. Robolectric hands
 * every receiver the sender's context instead (here the application's ContextImpl), so each
 * logout or environment switch broadcast fails in the host. A receiver that is an inner class of
 * a context (the activity that registers it) is registered here so that it gets that context.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowReceiverContext extends ShadowContextImpl {

    /**
     * The map compares keys by identity, so a receiver with its own equals cannot be mistaken for
     * another. Each original is mapped to the wrapper registered in its place.
     */
    private static final Map<BroadcastReceiver, BroadcastReceiver> FORWARDS = new IdentityHashMap<>();

    @Implementation
    @Override
    protected Intent registerReceiver(final BroadcastReceiver receiver, IntentFilter filter) {
        // The owner is read by reflection from the receiver's reference to its enclosing instance,
        // and is null when there is no such Context.
        final Context owner = enclosingContext(receiver);
        if (owner == null) {
            return super.registerReceiver(receiver, filter);
        }
        BroadcastReceiver forward = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The context the sender passes in is ignored, and the owner captured at
                // registration goes in its place.
                receiver.onReceive(owner, intent);
            }
        };
        synchronized (FORWARDS) {
            // The pair is recorded before the wrapper is registered, so an unregister of the
            // original always finds the wrapper.
            FORWARDS.put(receiver, forward);
        }
        return super.registerReceiver(forward, filter);
    }

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        BroadcastReceiver forward;
        synchronized (FORWARDS) {
            forward = FORWARDS.remove(receiver);
        }
        // A receiver that was registered without a wrapper is unregistered as itself.
        super.unregisterReceiver(forward != null ? forward : receiver);
    }

    private static Context enclosingContext(BroadcastReceiver receiver) {
        // The search walks up the superclasses too, so a receiver that extends an inner receiver
        // still finds the outer instance held in its parent's field.
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Only synthetic fields whose names start with this$ are the enclosing-instance
                // references Java adds to inner classes. The first one that holds a Context is
                // used.
                if (field.isSynthetic() && field.getName().startsWith("this$")) {
                    try {
                        field.setAccessible(true);
                        Object outer = field.get(receiver);
                        if (outer instanceof Context) {
                            return (Context) outer;
                        }
                    } catch (IllegalAccessException e) {
                        // A field that cannot be read ends the search with null, and the receiver
                        // is then registered as it is.
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
