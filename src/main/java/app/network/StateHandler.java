/*
 * Reacts to events of a ConnectionManager, with mode choosing the branch. As a consumer, it
 * handles a socket failure pair (mode 0), sets the retry signal (mode 1), handles a closed socket
 * (mode 3), or marks a socket connected (other modes). Every socket branch ignores events from a
 * socket that is no longer owner.socket. As a function, it maps a connectivity change to a
 * reconnect completion or to an empty result.
 */
package app.network;

import android.util.Pair;

import actions.Step;
import actions.Tag;

import completable.Completables;
import completable.Completion;
import completable.Emitter;
import completable.Subscription;
import completable.Wrapper;

import disposables.Disposables;

import errors.Exceptions;

import functions.ActionConsumer;
import functions.ResultFunction;

import java.util.concurrent.TimeUnit;

import observers.ResultObserver;

import okhttp3.WebSocket;

import operators.OnErrorNext;

import preconditions.Preconditions;

import reactive.Scheduler;

import schedulers.Threads;

import sources.Lift;

public final class StateHandler implements ActionConsumer, ResultFunction {

    public final int mode;
    public final ConnectionManager owner;

    public StateHandler(ConnectionManager own, int mode) {
        this.mode = mode;
        this.owner = own;
    }

    @Override
    public void accept(Object o) {
        switch (mode) {
            case 0: {
                Pair<WebSocket, Throwable> pair = (Pair<WebSocket, Throwable>) o;
                WebSocket socket = pair.first;
                Throwable error = pair.second;
                // A stale event from a socket that was already replaced cannot reset the newer
                // connection.
                if (socket == owner.socket) {
                    owner.socket = null;
                    if (owner.state.getValue() != ConnectionState.DISCONNECTED) {
                        owner.state.setValue(ConnectionState.DISCONNECTED);
                    }
                    // While the network is up, signal a retry after three seconds
                    if (owner.retry && owner.connectivity.state.getValue() == ConnectivityState.CONNECTED) {
                        TimeUnit unit = TimeUnit.SECONDS;
                        Scheduler scheduler = Threads.DEFAULT;
                        Preconditions.requireNonNull(unit, "unit is null");
                        Preconditions.requireNonNull(scheduler, "scheduler is null");
                        // The observer wraps a mode-1 handler, so when the timer fires,
                        // retrySignal becomes true.
                        ResultObserver observer = new ResultObserver(new StateHandler(owner, 1), 1, new Tag(7));
                        try {
                            Subscription subscription = new Subscription(1, observer);
                            observer.onSubscribe(subscription);
                            // Runs the subscription on the default scheduler after three seconds
                            // and stores the scheduled handle in the subscription.
                            Disposables.replace(subscription, scheduler.scheduleDirect(subscription, 3L, unit));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            NullPointerException failure = new NullPointerException("subscribeActual failed");
                            failure.initCause(e);
                            throw failure;
                        }
                        owner.disposables.add(observer);
                    }
                }
                break;
            }
            case 1:
                owner.retrySignal.setValue(Boolean.TRUE); break;
            case 3: {
                WebSocket socket = (WebSocket) o;
                if (socket == owner.socket) {
                    owner.socket = null;
                    if (owner.state.getValue() != ConnectionState.DISCONNECTED) {
                        owner.state.setValue(ConnectionState.DISCONNECTED);
                    }
                    // Unlike mode 0, a closed socket signals a retry at once, with no delay and no
                    // connectivity check.
                    if (owner.retry) {
                        owner.retrySignal.setValue(Boolean.TRUE);
                    }
                }
                break;
            }
            default:
                // Only the current socket may mark the state CONNECTED.
                if (o == owner.socket) {
                    owner.state.setValue(ConnectionState.CONNECTED);
                }
        }
    }

    // Reconnects with the last snapshot once the network comes back while disconnected
    @Override
    public Object apply(Object o) {
        // Example: input CONNECTED, retry on, state DISCONNECTED and a non-null snapshot give a
        // Completion that runs Step with the snapshot, with errors handled by OnErrorNext. Every
        // other combination, including DISCONNECTED input, gives Completables.EMPTY.
        return ((ConnectivityState) o) == ConnectivityState.CONNECTED
                ? (!owner.retry || owner.state.getValue() != ConnectionState.DISCONNECTED)
                ? Completables.EMPTY : ((owner.snapshot == null)
                ? Completables.EMPTY : new Completion(new Emitter(1, new OnErrorNext(
                        new Wrapper(new Emitter(2, new Lift(1, new Step(owner, 10, owner.snapshot)))),
                        new Tag(10))), new Tag(11)))
                : Completables.EMPTY;
    }
}
