// Plain stand-in for the host application server's Translate: domain values from DOMAINVALUE.
package psdi.mbo;

import java.util.List;

import psdi.server.MXServer;
import psdi.util.MXException;

public class Translate
{
	private final MXServer server;

	public Translate(MXServer server)
	{
		this.server = server;
	}

	/** Internal value of an external one; an unknown or empty value is answered as given. */
	public String toInternalString(String domain, String value) throws MXException
	{
		List<Object[]> rows = server.query("select internalvalue from domainvalue where upper(domainid) = ? and upper(value) = ?",
				domain.toUpperCase(), value == null ? "" : value.toUpperCase());
		return rows.isEmpty() ? value : (String) rows.get(0)[0];
	}

	public String toExternalDefaultValue(String domain, String internal) throws MXException
	{
		List<Object[]> rows = server.query("select value from domainvalue where upper(domainid) = ? and internalvalue = ? order by defaults desc",
				domain.toUpperCase(), internal);
		return rows.isEmpty() ? internal : (String) rows.get(0)[0];
	}

	/** The external value marked as the domain's default. */
	public String toExternalDefaultValue(String domain) throws MXException
	{
		List<Object[]> rows = server.query("select value from domainvalue where upper(domainid) = ? and defaults", domain.toUpperCase());
		return rows.isEmpty() ? null : (String) rows.get(0)[0];
	}

	/** The external values of an internal one as a quoted list, e.g. 'APPR','APPROVED'. */
	public String toExternalList(String domain, String internal) throws MXException
	{
		StringBuilder list = new StringBuilder();
		for (Object[] row : server.query("select value from domainvalue where upper(domainid) = ? and internalvalue = ? order by value",
				domain.toUpperCase(), internal))
		{
			list.append(list.length() == 0 ? "" : ",").append("'").append(((String) row[0]).replace("'", "''")).append("'");
		}
		return list.toString();
	}
}
