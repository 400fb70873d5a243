import org.junit.Test;

public class LoginTest {

    // Вход with the login stored in "logp" logs in, loads and shows the city
    @Test
    public void storedLoginShowsCity() throws Exception
    {
        Game.toCity("neo", "matrix", "1 1 0 0 0 1 0 0 1 0 0 0 e");
    }
}
