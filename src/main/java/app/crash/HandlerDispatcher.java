package app.crash;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Abstract base that combines MainCoroutineDispatcher and Delay and adds no members.
 */
public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
}
