package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

/**
 * Remote interface of the work order data sheet PlusCWODS.
 */
public interface PlusCWODSRemote extends MboRemote
{

	public void setReadOnlyFields() throws MXException, RemoteException;

	public boolean isAddingToWO() throws MXException, RemoteException;

	public void setIsAddingToWO(boolean isAdding) throws MXException, RemoteException;

	public boolean isDeletingFromWO() throws MXException, RemoteException;

	public void setIsDeleteingFromWO(boolean isDeleting) throws MXException, RemoteException;

	public MboRemote getMyInstrOwner() throws MXException, RemoteException;

}
