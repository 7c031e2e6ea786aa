package app.futures;

import workfutures.SettableResult;

/** The worker's result future. */
public class SettableResultFuture extends SettableResult {
}
