package zalvoza.com.fakegps.mock;

/**
 * Marks the fake-location provider; HomeFragment.setMockLocation feeds the GPS test provider
 * itself, so nothing here is called.
 */
public class MockLocationProvider {
}
