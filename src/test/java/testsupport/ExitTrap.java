/*
 * checkPermission allows everything, so installing the trap, and removing it with
 * setSecurityManager(null), blocks nothing but exit.
 */
package testsupport;

import java.security.Permission;

/** While installed, System.exit throws SecurityException("exit N"); outside com.mellenex so Robolectric leaves it plain. */
public class ExitTrap extends SecurityManager {
	@Override
	public void checkPermission(Permission perm) {
	}

	@Override
	public void checkExit(int status) {
		throw new SecurityException("exit " + status);
	}
}
