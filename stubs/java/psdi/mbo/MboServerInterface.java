// Plain stand-in for the host application server's MboServerInterface: only the members the add-on calls.
package psdi.mbo;

import psdi.server.MaxVarServiceRemote;

public interface MboServerInterface
{
	public MaxVarServiceRemote getMaxVar();
}
