package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Firebase Messaging's push service: it keeps the topics this device subscribes to. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = new LinkedHashSet<String>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The real method returns a Task and subscribes through Firebase's servers; this one returns
     * nothing and only records the topic, with a repeated topic counting once.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
