// Plain stand-in for the host application server's StatefulMboRemote: only the members the add-on calls.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXException;

public interface StatefulMboRemote extends MboRemote
{
	public String getInternalStatus() throws MXException, RemoteException;

	public void changeStatus(String status, Date date, String memo) throws MXException, RemoteException;

	public void checkForOpenStatus() throws MXException, RemoteException;
}
