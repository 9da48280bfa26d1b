// Plain stand-in for the host application server's psdi.mbo.MboData: only the members the add-on calls.
package psdi.mbo;

public class MboData implements java.io.Serializable
{
}
