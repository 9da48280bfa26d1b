// Plain stand-in for the host application server's psdi.mbo.custom.CustomMboSet: only the members the add-on calls.
package psdi.mbo.custom;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Set of an object that has no set class in the dictionary.
 */
public class CustomMboSet extends MboSet
{
	public CustomMboSet(MboServerInterface ms)
		throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms)
		throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}
}
