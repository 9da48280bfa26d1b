// Plain stand-in for the host application server's MboValue: one attribute's value on a row, typed by its column.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.util.MaxType;

public class MboValue
{
	private final Mbo mbo;
	private final MboValueInfo info;
	Object value;
	private long flags;
	private MboValueAdapter fieldClass;

	MboValue(Mbo mbo, MboValueInfo info)
	{
		this.mbo = mbo;
		this.info = info;
	}

	public Mbo getMbo()
	{
		return mbo;
	}

	public String getName()
	{
		return info.getName();
	}

	public MboValueInfo getMboValueInfo()
	{
		return info;
	}

	/** The field class, made once for this value. */
	MboValueAdapter getFieldClass() throws MXException
	{
		if (fieldClass == null && info.getCustomClassName() != null)
		{
			try
			{
				fieldClass = (MboValueAdapter) Class.forName(info.getCustomClassName()).getConstructor(MboValue.class).newInstance(this);
			}
			catch (Exception e)
			{
				throw new psdi.util.MXSystemException("system", "fieldclass", new Object[] { info.getCustomClassName() }, e);
			}
		}
		return fieldClass;
	}

	private int kind()
	{
		switch (info.getType())
		{
			case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BIGINT:
				return 1;
			case Types.DOUBLE: case Types.FLOAT: case Types.REAL: case Types.DECIMAL: case Types.NUMERIC:
				return 2;
			case Types.BOOLEAN: case Types.BIT:
				return 3;
			case Types.TIMESTAMP: case Types.DATE:
				return 4;
			default:
				return 0;
		}
	}

	/** Converts a value to this column's type; empty text is null. */
	Object convert(Object v) throws MXException
	{
		if (v == null || (v instanceof String && ((String) v).length() == 0))
		{
			return null;
		}
		java.util.Locale locale = mbo.userLocale();
		switch (kind())
		{
			case 1:
			case 2:
				double d = v instanceof Number ? ((Number) v).doubleValue()
						: v instanceof Boolean ? (((Boolean) v) ? 1 : 0) : MXFormat.stringToDouble(v.toString(), locale);
				if (kind() == 2)
				{
					return Double.valueOf(d);
				}
				return info.getType() == Types.BIGINT ? (Object) Long.valueOf((long) d) : (Object) Integer.valueOf((int) d);
			case 3:
				if (v instanceof Boolean)
				{
					return v;
				}
				if (v instanceof Number)
				{
					return Boolean.valueOf(((Number) v).doubleValue() != 0);
				}
				String s = v.toString().trim();
				return Boolean.valueOf(s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("YES") || s.equalsIgnoreCase("TRUE") || s.equals("1"));
			case 4:
				if (v instanceof Date)
				{
					return new Timestamp(((Date) v).getTime());
				}
				// Only Date objects are accepted, so a date given as text is refused with an error
				// in this stub, whereas the real MboValue parses such text into a date.
				throw new MXApplicationException("system", "invaliddate", new Object[] { v });
			default:
				if (v instanceof Boolean)
				{
					return ((Boolean) v) ? "Y" : "N";
				}
				if (v instanceof Double || v instanceof Float)
				{
					return MXFormat.doubleToString(((Number) v).doubleValue(), locale);
				}
				return v.toString();
		}
	}

	public boolean isNull()
	{
		return value == null;
	}

	public String getString()
	{
		if (value == null)
		{
			return "";
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value) ? "Y" : "N";
		}
		if (value instanceof Double)
		{
			return MXFormat.doubleToString((Double) value, mbo.userLocale());
		}
		return value.toString();
	}

	public double getDouble()
	{
		if (value instanceof Number)
		{
			return ((Number) value).doubleValue();
		}
		if (value instanceof String)
		{
			try
			{
				return MXFormat.stringToDouble((String) value, mbo.userLocale());
			}
			catch (MXException e)
			{
				return 0;
			}
		}
		return value instanceof Boolean && (Boolean) value ? 1 : 0;
	}

	public int getInt()
	{
		return (int) getDouble();
	}

	public long getLong()
	{
		return value instanceof Long ? (Long) value : (long) getDouble();
	}

	public boolean getBoolean()
	{
		if (value instanceof Boolean)
		{
			return (Boolean) value;
		}
		String s = getString().trim();
		return s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("true") || s.equals("1");
	}

	public Date getDate()
	{
		return value instanceof Date ? new Date(((Date) value).getTime()) : null;
	}

	public MaxType getCurrentValue()
	{
		return new MaxType(getString());
	}

	public int getLength()
	{
		return info.getLength();
	}

	public String getColumnTitle()
	{
		return info.getTitle();
	}

	public void setValue(String v, long accessModifier) throws MXException, RemoteException
	{
		mbo.setValue(getName(), v, accessModifier);
	}

	public void setFlag(long flag, boolean on)
	{
		flags = on ? flags | flag : flags & ~flag;
	}

	public boolean isFlagSet(long flag)
	{
		return (flags & flag) != 0;
	}
}
