package app.crash;

import a8.r0;
import a8.u_2;

/**
 * Abstract base that combines r0 and u_2 and adds no members.
 */
public abstract class BaseCoroutineScope extends r0 implements u_2 {
}
