package lorvetro;

/**
 *
 * Linha de um programa G-Code
 *
 */
public class LinhaPrograma {
    /**
     * Fields start as empty strings, not null, when a line omits them.
     */
    String numeroLinha = "";
    String codigoG = "";
    String codigoM = "";
    String x = "";
    String y = "";
}
