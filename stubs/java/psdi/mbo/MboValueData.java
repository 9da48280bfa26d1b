// Plain stand-in for the host application server's psdi.mbo.MboValueData: only the members the add-on calls.
package psdi.mbo;

public class MboValueData implements java.io.Serializable
{
}
