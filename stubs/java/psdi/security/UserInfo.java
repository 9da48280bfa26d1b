// Plain stand-in for the host application server's UserInfo: user name, site and locale of a session.
package psdi.security;

import java.util.Locale;

public class UserInfo implements java.io.Serializable
{
	private final String userName;
	private String site;
	private final Locale locale;

	public UserInfo(String userName, String site, Locale locale)
	{
		this.userName = userName;
		this.site = site;
		this.locale = locale;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getSite()
	{
		return site;
	}

	public void setSite(String site)
	{
		this.site = site;
	}

	public Locale getLocale()
	{
		return locale;
	}
}
