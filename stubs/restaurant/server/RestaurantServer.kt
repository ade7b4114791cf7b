// Stand-in for the restaurant's server: HTTP on the given port (0: any), accounts in memory.
package restaurant.server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class RestaurantServer(port: Int) {
    private val passwords = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val form = exchange.requestBody.reader().readText().split('&')
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val email = form["email"].orEmpty()
            val password = form["password"].orEmpty()
            val code = if (exchange.requestURI.path == "/signup.php") {
                if (passwords.putIfAbsent(email, password) == null) 200 else 409
            } else if (passwords[email] == password) 200 else 401
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
    }
}
