// Stand-in for the network library's call type.
package f;

public interface e_2 {
}
