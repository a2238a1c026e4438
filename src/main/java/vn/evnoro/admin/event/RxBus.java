/*
 * Routes events published from any thread to per-owner subscriptions that run on the main thread.
 * subscribe files each Disposable under its owner, and unregister disposes that owner's whole
 * group at once.
 */
package vn.evnoro.admin.event;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Subscriptions are grouped per owner and delivered on the main thread.
 */
public final class RxBus {
    /**
     * Serialized so publish may be called from several threads; a PublishSubject delivers only
     * events published after a subscription exists.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();
    private static final Map<Object, CompositeDisposable> SUBSCRIPTIONS = new HashMap<>();

    private RxBus() {
    }

    public static <T> void subscribe(Object subscriber, Class<T> eventClass, Consumer<T> action) {
        CompositeDisposable disposables = SUBSCRIPTIONS.get(subscriber);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            SUBSCRIPTIONS.put(subscriber, disposables);
        }
        disposables.add(BUS.ofType(eventClass).observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    /**
     * Subscribing the same owner again afterwards starts a new, empty group.
     */
    public static void unregister(Object subscriber) {
        CompositeDisposable disposables = SUBSCRIPTIONS.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public static void publish(Object event) {
        BUS.onNext(event);
    }
}
