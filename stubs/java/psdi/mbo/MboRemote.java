// Plain stand-in for the host application server's MboRemote: only the members the add-on calls.
package psdi.mbo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

import psdi.security.UserInfo;
import psdi.util.MXException;

public interface MboRemote extends Remote
{
	public String getName() throws RemoteException;

	public String getString(String attr) throws MXException, RemoteException;

	public int getInt(String attr) throws MXException, RemoteException;

	public double getDouble(String attr) throws MXException, RemoteException;

	public boolean getBoolean(String attr) throws MXException, RemoteException;

	public Date getDate(String attr) throws MXException, RemoteException;

	public boolean isNull(String attr) throws MXException, RemoteException;

	public void setValue(String attr, String value, long accessModifier) throws MXException, RemoteException;

	public void setValue(String attr, String value) throws MXException, RemoteException;

	public void setValue(String attr, double value, long accessModifier) throws MXException, RemoteException;

	public void setValue(String attr, double value) throws MXException, RemoteException;

	public void setValue(String attr, int value, long accessModifier) throws MXException, RemoteException;

	public void setValue(String attr, boolean value, long accessModifier) throws MXException, RemoteException;

	public void setValue(String attr, boolean value) throws MXException, RemoteException;

	public void setValue(String attr, Date value, long accessModifier) throws MXException, RemoteException;

	public void setValueNull(String attr) throws MXException, RemoteException;

	public void setValueNull(String attr, long accessModifier) throws MXException, RemoteException;

	public MboSetRemote getMboSet(String relationship) throws MXException, RemoteException;

	public MboSetRemote getMboSet(String name, String object, String where) throws MXException, RemoteException;

	public MboRemote getOwner() throws RemoteException;

	public MboSetRemote getThisMboSet() throws RemoteException;

	public UserInfo getUserInfo() throws RemoteException;

	public MboRemote copy() throws MXException, RemoteException;

	public MboRemote copy(MboSetRemote target) throws MXException, RemoteException;

	public MboRemote duplicate() throws MXException, RemoteException;

	public void delete() throws MXException, RemoteException;

	public void delete(long accessModifier) throws MXException, RemoteException;

	public void undelete() throws MXException, RemoteException;

	public boolean toBeAdded() throws RemoteException;

	public boolean toBeDeleted() throws RemoteException;

	public boolean toBeSaved() throws RemoteException;

	public void setFieldFlag(String attr, long flag, boolean on) throws MXException, RemoteException;

	public void setFieldFlag(String[] attrs, long flag, boolean on) throws MXException, RemoteException;

	public void setFlag(long flag, boolean on) throws RemoteException;

	public boolean isFlagSet(long flag) throws RemoteException;
}
