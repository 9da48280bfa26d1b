// Plain stand-in for the host application server's MaxVarServiceRemote: site-level settings.
package psdi.server;

import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.util.MXException;

public interface MaxVarServiceRemote
{
	public String getString(String varName, UserInfo userInfo) throws MXException, RemoteException;

	public boolean getBoolean(String varName, UserInfo userInfo) throws MXException, RemoteException;

	public int getInt(String varName, UserInfo userInfo) throws MXException, RemoteException;
}
