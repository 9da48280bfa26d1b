// Plain stand-in for the host application server's psdi.jsp.beans.MboSetBean: only the members the add-on calls.
package psdi.jsp.beans;

import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** A set with its current row, selected row indexes, QBE and user where. */
public class MboSetBean
{
	private final MboSetRemote set;
	private final Vector<Integer> selection = new Vector<>();
	private final Map<String, String> qbe = new LinkedHashMap<>();
	private String userWhere = "";
	private final String searchPage = "list";
	private int queryOption;

	public MboSetBean(MboSetRemote set)
	{
		this.set = set;
	}

	public MboSetRemote getMboSet()
	{
		return set;
	}

	public MboRemote getMbo() throws MXException, RemoteException
	{
		return set.getMbo();
	}

	public void save() throws MXException, RemoteException
	{
		set.save();
	}

	public boolean toBeSaved() throws MXException, RemoteException
	{
		return set.toBeSaved();
	}

	public void setUserWhere(String where)
	{
		userWhere = where == null ? "" : where;
	}

	public void resetQbe()
	{
		qbe.clear();
	}

	/** value "=N" means attr = 'N'. */
	public void setQbe(String attr, String value)
	{
		qbe.put(attr, value.startsWith("=") ? value.substring(1) : value);
	}

	public void setQueryOption(int option)
	{
		queryOption = option;
	}

	/** Applies the user where and the QBE to the set and requeries it. */
	public void reset() throws MXException, RemoteException
	{
		StringBuilder where = new StringBuilder(userWhere);
		for (Map.Entry<String, String> e : qbe.entrySet())
		{
			if (where.length() > 0)
				where.append(" and ");
			where.append(e.getKey()).append(" = '").append(e.getValue().replace("'", "''")).append("'");
		}
		set.setWhere(where.toString());
		set.reset();
		selection.clear();
	}

	/** Declares the host's throws clause (the add-on catches MXException around it). */
	public Vector<Integer> getSelection() throws MXException, RemoteException
	{
		return selection;
	}

	public void select(int row)
	{
		if (!selection.contains(row))
			selection.add(row);
	}

	public boolean isSearchPage(String page)
	{
		return searchPage.equals(page);
	}
}
