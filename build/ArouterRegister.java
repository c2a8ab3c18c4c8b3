import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step on arouter-api's classes in the class output folder, run by the JDK's source launcher.
 * <p>
 * {@code remap DIR} points arouter-api's android.support references at their androidx twins, so
 * that Postcard takes the app's androidx ActivityOptionsCompat and _ARouter calls androidx
 * ActivityCompat and hands arguments to androidx Fragments.
 * <p>
 * {@code register DIR} writes LogisticsCenter.loadRouterMap() the way ARouter's Gradle register
 * plugin does on a phone: one register("...") call for each ARouter$$Root$$*,
 * ARouter$$Providers$$* and ARouter$$Interceptors$$* class in com/alibaba/android/arouter/routes.
 * register() marks the tables as loaded by the plugin, so ARouter.init skips its dex scan.
 */
public class ArouterRegister {
    private static final String AROUTER = "com/alibaba/android/arouter";
    private static final String CENTER = AROUTER + "/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("remap")) {
            remap(Paths.get(args[1]));
        } else if (args.length == 2 && args[0].equals("register")) {
            register(Paths.get(args[1]));
        } else {
            System.err.println("usage: ArouterRegister remap|register CLASSES_DIR");
            System.exit(2);
        }
    }

    private static void remap(Path dir) throws IOException {
        Remapper androidx = new Remapper(Opcodes.ASM9) {
            @Override
            public String map(String name) {
                if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                }
                switch (name) {
                    case "android/support/v4/app/ActivityCompat":
                        return "androidx/core/app/ActivityCompat";
                    case "android/support/v4/app/ActivityOptionsCompat":
                        return "androidx/core/app/ActivityOptionsCompat";
                    case "android/support/v4/app/Fragment":
                        return "androidx/fragment/app/Fragment";
                    default:
                        return name;
                }
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(dir.resolve(AROUTER))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] code = Files.readAllBytes(file);
            // only classes that still name android.support are rewritten, so a second run changes nothing
            if (!new String(code, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(code).accept(new ClassRemapper(writer, androidx), 0);
            Files.write(file, writer.toByteArray());
            System.out.println("ARouter: androidx references in " + dir.relativize(file));
        }
    }

    private static void register(Path dir) throws IOException {
        List<String> tables;
        try (Stream<Path> files = Files.list(dir.resolve(AROUTER + "/routes"))) {
            tables = files.map(f -> f.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class"))
                    .map(n -> AROUTER.replace('/', '.') + ".routes." + n.substring(0, n.length() - ".class".length()))
                    .sorted()
                    .collect(Collectors.toList());
        }
        Path file = dir.resolve(CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                                             String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap") || !descriptor.equals("()V")) {
                    return mv;
                }
                // a new body on every run: the shipped "registerByPlugin = false;", then the register calls
                mv.visitCode();
                mv.visitInsn(Opcodes.ICONST_0);
                mv.visitFieldInsn(Opcodes.PUTSTATIC, CENTER, "registerByPlugin", "Z");
                for (String table : tables) {
                    mv.visitLdcInsn(table);
                    mv.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                }
                mv.visitInsn(Opcodes.RETURN);
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        Files.write(file, writer.toByteArray());
        System.out.println("ARouter: LogisticsCenter.loadRouterMap registers " + tables.size() + " tables");
    }
}
