import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.XmlTargetWriter;

import fj.P;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

/** The host's part: runs Transform_UseCase_05a on a source XML file and writes the target XML on stdout. */
public class Run_Transform_UseCase_05a {
    public static void main(String[] args) throws Exception {
        try (InputStream source = new FileInputStream(args[0])) {
            System.exit(run(source, System.out, System.err));
        }
    }

    /** Writes the target of {@code source} on {@code target} and the messages on {@code messages}; 1 if the run failed. */
    static int run(InputStream source, OutputStream target, PrintStream messages) throws Exception {
        In_Transform_UseCase_05a0 in0 = new In_Transform_UseCase_05a0(source, 10000, false);
        In_Transform_UseCase_05a1 in1 = new In_Transform_UseCase_05a1(null, P.p(In_Transform_UseCase_05a1Lexer.class, In_Transform_UseCase_05a1Parser.class), 10000, false);
        Context context = new Context(in0, in1);
        Transform_UseCase_05a transform = new Transform_UseCase_05a();
        int status = 0;
        try {
            transform.initializeTransform(context, in0, in1);
            String encoding = ((List<?>) transform.getProperty("targetEncodings")).get(0).toString();
            Out_Transform_UseCase_05a0.run(new XmlTargetWriter(target, encoding), transform, transform.getDataMap(), context);
        } catch (Exception e) {
            messages.println("ERROR " + e);
            status = 1;
        }
        context.getMessages().forEach(messages::println);
        return status;
    }
}
