// Plain stand-in for the host application server's MboSetRemote: only the members the add-on calls.
package psdi.mbo;

import java.rmi.Remote;
import java.rmi.RemoteException;

import psdi.security.UserInfo;
import psdi.util.MXException;

public interface MboSetRemote extends Remote
{
	public String getName() throws RemoteException;

	public MboRemote getMbo(int index) throws MXException, RemoteException;

	public MboRemote getMbo() throws RemoteException;

	public MboRemote add() throws MXException, RemoteException;

	public MboRemote add(long accessModifier) throws MXException, RemoteException;

	public int count() throws MXException, RemoteException;

	public int count(int mode) throws MXException, RemoteException;

	public boolean isEmpty() throws MXException, RemoteException;

	public void setOrderBy(String orderBy) throws MXException, RemoteException;

	public void setWhere(String where) throws RemoteException;

	public void reset() throws MXException, RemoteException;

	public void save() throws MXException, RemoteException;

	public boolean toBeSaved() throws RemoteException;

	public void deleteAll() throws MXException, RemoteException;

	public void deleteAll(long accessModifier) throws MXException, RemoteException;

	public void undeleteAll() throws MXException, RemoteException;

	public void copy(MboSetRemote target) throws MXException, RemoteException;

	public void copy(MboSetRemote source, String[] srcAttrs, String[] dstAttrs) throws MXException, RemoteException;

	public void setFlag(long flag, boolean on) throws RemoteException;

	public void setFlag(long flag, boolean on, MXException reason) throws RemoteException;

	public boolean isFlagSet(long flag) throws RemoteException;

	public MboRemote getOwner() throws RemoteException;

	public UserInfo getUserInfo() throws RemoteException;
}
