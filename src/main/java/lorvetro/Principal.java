package lorvetro;

/**
 *
 * Lê o programa G-Code do arquivo dado e imprime sua listagem
 *
 */
public class Principal {

    public static void main(String[] args) throws Exception {
        GerenciadorProgramas gerenciador = new GerenciadorProgramas();
        // The program file path must be the first argument; without one this throws.
        gerenciador.loadProgram(args[0]);
        for(String linha:gerenciador.obterListagem()) {
            System.out.println(linha);
        }
    }
}
