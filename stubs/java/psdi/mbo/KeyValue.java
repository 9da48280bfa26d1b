// Plain stand-in for the host application server's psdi.mbo.KeyValue: only the members the add-on calls.
package psdi.mbo;

public class KeyValue implements java.io.Serializable
{
}
