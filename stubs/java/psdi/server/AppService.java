// Plain stand-in for the host application server's AppService: the service an object's sets run under.
package psdi.server;

import psdi.mbo.MboServerInterface;

public class AppService implements MboServerInterface
{
	private final MXServer server;

	public AppService(MXServer server)
	{
		this.server = server;
	}

	public MXServer getMXServer()
	{
		return server;
	}

	public MaxVarServiceRemote getMaxVar()
	{
		return server.getMaxVar();
	}
}
