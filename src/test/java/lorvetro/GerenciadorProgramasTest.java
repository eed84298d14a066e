/*
 * Checks that GerenciadorProgramas lists a sample G-Code file as expected, and that it rejects a
 * file with a line that has neither a G nor an M code.
 */
package lorvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;

public class GerenciadorProgramasTest {

    @Test
    public void listaOExemplo() throws Exception {
        GerenciadorProgramas gerenciador = new GerenciadorProgramas();
        gerenciador.loadProgram("exemplo.gcode");
        // The M lines show X and Y with empty values.
        assertEquals(List.of("N001G00 X0 Y0", "N002G01 X5 Y0", "N003G01 X5 Y6",
                "N004M03 X Y", "N005G01 X-2.5 Y7", "N010M30 X Y"), gerenciador.obterListagem());
    }

    @Test
    public void linhaSemCodigoGNemMEhErro() throws Exception {
        Path arquivo = Files.createTempFile("erro", ".gcode");
        // The second line has only an X value.
        Files.writeString(arquivo, "N001 G00\nN002 X5\nN010 M30\n");
        Exception erro = assertThrows(Exception.class,
                () -> new GerenciadorProgramas().loadProgram(arquivo.toString()));
        // Lines count from one, so the second line gives "linha2:".
        assertTrue(erro.getMessage(), erro.getMessage().startsWith("linha2:"));
    }
}
