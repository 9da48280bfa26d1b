// Plain stand-in for the host application server's psdi.mbo.custom.CustomMbo: only the members the add-on calls.
package psdi.mbo.custom;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Row of an object that has no class of its own.
 */
public class CustomMbo extends Mbo
{
	public CustomMbo(MboSet ms)
		throws MXException, RemoteException
	{
		super(ms);
	}
}
